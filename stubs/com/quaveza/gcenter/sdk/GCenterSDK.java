/*
 * Stand-in for the game-center SDK (an ad, billing and sign-in service that is not rebuilt here).
 * It signs in guests, plays blank ads, reads the device's last known location and logs what the
 * game hands it; billing answers unpaid, and money and identity requests are refused.
 */
package com.quaveza.gcenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.quaveza.gcenter.sdk.ads.options.RewardVideoOption;
import com.quaveza.gcenter.sdk.entities.GCGpsEntity;
import com.quaveza.gcenter.sdk.entities.GCPayInfo;
import com.quaveza.gcenter.sdk.entities.GCReportInfo;
import com.quaveza.gcenter.sdk.entities.GCUserInfo;
import com.quaveza.gcenter.sdk.impl.AdRewardVideoCallBackAdapter;
import com.quaveza.gcenter.sdk.interfaces.IAliPayAuthCallBack;
import com.quaveza.gcenter.sdk.interfaces.IAuthCallback;
import com.quaveza.gcenter.sdk.interfaces.IGCCallBack;
import com.quaveza.gcenter.sdk.interfaces.IGCViewStateListener;
import com.quaveza.gcenter.sdk.interfaces.ILocationCallback;
import com.quaveza.gcenter.sdk.interfaces.IPayCallBack;
import com.quaveza.gcenter.sdk.interfaces.IShareCallBack;
import com.quaveza.gcenter.sdk.interfaces.IVerifyCallback;
import com.quaveza.gcenter.sdk.model.WebPageOption;
import com.quaveza.gcenter.sdk.share.GCShareObj;

import java.util.HashMap;
import java.util.UUID;

public class GCenterSDK {
    private static final String TAG = "GCenterSDK";
    private static final int INIT_SUCCESS = 2000;
    private static final int LOGIN_SUCCESS = 3000;
    private static final int LOGIN_FAILURE = 3001;
    private static final int LOGOUT_SUCCESS = 4000;
    private static final int EXIT_CONFIRMED = 5000;
    private static final int UNPAID = 6001;
    private static final int REFUSED = 7001;
    private static final int SHARE_SUCCESS = 0;
    private static final int NO_LOCATION = 8001;

    private static final GCenterSDK INSTANCE = new GCenterSDK();

    private Activity activity;
    private IGCCallBack callBack;
    private String tUid = "";
    private String ticket = "";
    private View splashView;
    private IGCViewStateListener splashListener;

    public static GCenterSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, IGCCallBack callBack) {
        this.activity = activity;
        this.callBack = callBack;
        Log.i(TAG, "init " + activity.getPackageName());
        callBack.initCallBack(INIT_SUCCESS, "init success");
    }

    public int getSdkVersionCode() {
        return 1;
    }

    public String getSdkVersionName() {
        return "1.0.0-standin";
    }

    public void login() {
        signInGuest("guest");
    }

    public void callLoginPage(Activity activity) {
        signInGuest("guest");
    }

    public void forceLogin(Activity activity, String way) {
        if (TextUtils.isEmpty(way)) {
            callBack.loginCallBack(LOGIN_FAILURE, "no login way", null);
        } else {
            signInGuest(way);
        }
    }

    private void signInGuest(String platform) {
        tUid = UUID.randomUUID().toString();
        ticket = UUID.randomUUID().toString();
        GCUserInfo info = new GCUserInfo();
        info.platform = platform;
        info.ticket = ticket;
        info.appId = activity.getPackageName();
        info.isGuest = true;
        info.ext = new HashMap<String, String>();
        callBack.loginCallBack(LOGIN_SUCCESS, "login success", info);
    }

    public String getTUid() {
        return tUid;
    }

    public String getTk() {
        return ticket;
    }

    public void logout() {
        tUid = "";
        ticket = "";
        callBack.logoutCallBack(LOGOUT_SUCCESS, "logout success");
    }

    public void pay(Activity activity, GCPayInfo payInfo, IPayCallBack callBack) {
        callBack.payResult(UNPAID, "unpaid: billing is a stand-in");
    }

    public void aliPayAuth(Activity activity, IAliPayAuthCallBack callBack) {
        callBack.openAliPayFailure(REFUSED, "refused: stand-in");
    }

    public void authWithdraw(Activity activity, int way, int amount, IAuthCallback callBack) {
        callBack.failure(REFUSED, "refused: stand-in");
    }

    public void faceVerify(Activity activity, HashMap<String, String> params, IVerifyCallback callBack) {
        callBack.onFailure(REFUSED, "refused: stand-in");
    }

    public void share(Activity activity, GCShareObj shareObj, String index, IShareCallBack callBack) {
        Log.i(TAG, "share " + shareObj.title + " to " + shareObj.target);
        callBack.shareResult(shareObj.target, SHARE_SUCCESS, "shared");
    }

    public void share(Activity activity, String actionId, String index, HashMap<String, String> params,
                      IShareCallBack callBack) {
        Log.i(TAG, "share " + actionId + " " + params);
        callBack.shareResult(0, SHARE_SUCCESS, "shared");
    }

    /**
     * Plays a blank ad at once; an empty index has no ad to load.
     */
    public void showRewardVideoAd(Activity activity, RewardVideoOption option, AdRewardVideoCallBackAdapter adapter) {
        adapter.onAdLoadStart();
        if (TextUtils.isEmpty(option.index)) {
            adapter.onAdLoadFailure("no ad index");
            return;
        }
        adapter.onAdLoadSuccess();
        adapter.onAdShow();
        adapter.onAdComplete();
        adapter.onAdClose();
    }

    public void showSplashAd(Activity activity, IGCViewStateListener listener) {
        splashView = new View(activity);
        splashListener = listener;
        activity.addContentView(splashView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Log.i(TAG, "showSplashAd");
        listener.show(splashView, "splash shown");
    }

    public void hideSplashAd() {
        if (splashView == null) {
            return;
        }
        View view = splashView;
        splashView = null;
        ((ViewGroup) view.getParent()).removeView(view);
        splashListener.hide(view, "splash hidden");
    }

    public void requestLocation(Activity activity, ILocationCallback callBack) {
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            for (String provider : manager.getProviders(true)) {
                if (location == null) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            callBack.failure(NO_LOCATION, "no location permission");
            return;
        }
        if (location == null) {
            callBack.failure(NO_LOCATION, "no location");
            return;
        }
        GCGpsEntity entity = new GCGpsEntity();
        entity.latitude = location.getLatitude();
        entity.longitude = location.getLongitude();
        callBack.success(entity);
    }

    public void exitGame() {
        callBack.exitCallBack(EXIT_CONFIRMED, "exit confirmed");
    }

    public void closeApp() {
        activity.finish();
    }

    public void reportInfo(GCReportInfo info) {
        Log.i(TAG, "reportInfo " + info);
    }

    public void openWebPage(Activity activity, WebPageOption option) {
        Log.i(TAG, "openWebPage url=" + option.url + " screenOrientation=" + option.screenOrientation
                + " engine=" + option.engine + " mode=" + option.mode);
    }

    public void openQrGame(String url) {
        Log.i(TAG, "openQrGame " + url);
    }

    public void openWithDrawPage() {
        Log.i(TAG, "openWithDrawPage");
    }

    public void openFeedBackPage() {
        Log.i(TAG, "openFeedBackPage");
    }

    public void showTeenagerProtect() {
        Log.i(TAG, "showTeenagerProtect");
    }

    public void showLotDialogAd(Activity activity) {
        Log.i(TAG, "showLotDialogAd");
    }

    public void setGameHotFixedVersion(String versionF, String versionR) {
        Log.i(TAG, "setGameHotFixedVersion " + versionF + " " + versionR);
    }

    public String getDtu() {
        return "standin";
    }

    public String getChannelName() {
        return "standin";
    }

    public void onBackPressed() {
        Log.i(TAG, "onBackPressed");
    }

    public void onStart() {
        Log.i(TAG, "onStart");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onStop() {
        Log.i(TAG, "onStop");
    }

    public void onRestart() {
        Log.i(TAG, "onRestart");
    }

    public void onNewIntent(Intent intent) {
        Log.i(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }

    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "onSaveInstanceState");
    }

    public void onConfigurationChanged(Configuration configuration) {
        Log.i(TAG, "onConfigurationChanged " + configuration);
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(TAG, "onRequestPermissionsResult " + requestCode);
    }
}
