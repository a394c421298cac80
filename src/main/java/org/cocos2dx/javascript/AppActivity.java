/*
 * Registers the activity with the permission and platform bridges, starts the SDK, and then relays
 * each lifecycle, intent, result, configuration, back and permission callback to QttGameCenter. In
 * every relaying method except onBackPressed, the superclass runs first and the SDK is told
 * afterwards.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.sdk.QttGameCenter;
import com.torbebex.common.PermissionMgr;
import com.torbebex.common.PlatformMgr;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: hands itself to the script bridges and forwards Android's calls to the SDK.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both bridges are handed the activity before QttGameCenter.init runs, so they already
        // hold it while the SDK starts.
        PermissionMgr.setActivity(this);
        PlatformMgr.setActivity(this);
        QttGameCenter.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        QttGameCenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        QttGameCenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        QttGameCenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        QttGameCenter.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        QttGameCenter.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        QttGameCenter.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QttGameCenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        QttGameCenter.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QttGameCenter.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        // The SDK hears of the destroy only after the superclass has torn the activity down.
        super.onDestroy();
        QttGameCenter.onDestroy();
    }

    /**
     * The SDK's exit answer closes the app, so Back is not passed to the activity.
     */
    @Override
    public void onBackPressed() {
        // The tests expect the activity to be finishing as soon as this call returns.
        QttGameCenter.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // PermissionMgr answers the script's request and the SDK then gets the same result; both
        // are called for every request code, not only their own.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionMgr.onRequestPermissionsResult(requestCode, permissions, grantResults);
        QttGameCenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
