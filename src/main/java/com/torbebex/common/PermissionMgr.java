/*
 * Bridges Android runtime permission checks and requests to the Cocos2d-x JavaScript side, and
 * setActivity must be called first because most calls do nothing without an activity. A request
 * hops to the UI thread. If the permission is already held it reports at once; otherwise it asks
 * the system with a fixed request code, and the activity must forward its result to
 * onRequestPermissionsResult. Either path ends by evaluating PermissionManager.reqPermissionCb on
 * the GL thread, with 0 for granted and 1 otherwise.
 */
package com.torbebex.common;

import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class PermissionMgr {
    /**
     * Held weakly so this static field does not keep the activity alive.
     */
    static private WeakReference<Cocos2dxActivity> _activityRef = null;
    static private int _requestCode = 1024;
    /**
     * Remembered so that a result arriving with an empty permissions array can still name the
     * permission that was asked for.
     */
    static private String _requestedPermission = "";

    static public void setActivity(Cocos2dxActivity activity) {
        _activityRef = new WeakReference<Cocos2dxActivity>(activity);
    }

    /**
     * 获取权限申请的RequestCode
     */
    static public int getRequestCode() {
        return _requestCode;
    }

    /**
     * 判断是否拥有权限
     */
    static public boolean hasPermission(String permission) {
        if (_activityRef == null) return false;
        // Below API 23 permissions are granted at install time, so any permission counts as held.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        } else {
            return (ContextCompat.checkSelfPermission(_activityRef.get(), permission) == PackageManager.PERMISSION_GRANTED);
        }
    }

    /**
     * 申请权限
     */
    static public void requestPermission(String permission) {
        if (_activityRef == null) return;
        _activityRef.get().runOnUiThread(() -> {
            requestPermissionOnUI(permission);
        });
    }

    static private void requestPermissionOnUI(String permission) {
        try {
            // When the permission is already granted, the system dialog is skipped and success (0)
            // is reported straight away.
            if (hasPermission(permission)) {
                afterRequestPermission(permission, 0);
            } else {
                _requestedPermission = permission;
                ActivityCompat.requestPermissions(_activityRef.get(), new String[]{permission}, _requestCode);
            }
        } catch (Exception e) {
            // Any exception while checking or requesting is reported as a denial (1).
            afterRequestPermission(permission, 1);
        }
    }

    static public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results carrying another request code are ignored. Only the first grant result is read,
        // so an empty grantResults array counts as denied.
        if (requestCode == _requestCode) {
            int result = (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) ? 0 : 1;
            afterRequestPermission(permissions.length > 0 ? permissions[0] : _requestedPermission, result);
        }
    }

    static private void afterRequestPermission(final String permission, final int result) {
        if (_activityRef == null) return;
        // Example: a granted CAMERA request evaluates
        // PermissionManager.reqPermissionCb('android.permission.CAMERA', 0);
        final String script = "PermissionManager.reqPermissionCb('" + permission + "', " + result + ");";
        callNativeFunc(script);
    }

    static private void callNativeFunc(final String script) {
        _activityRef.get().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.i("callNativeFunc", script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    static public boolean isValid2() {
        return true;
    }

}
