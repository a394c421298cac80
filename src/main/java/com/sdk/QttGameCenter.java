/*
 * Connects a Cocos2d-x JavaScript game to the game-center SDK singleton. Most script-facing static
 * methods take a JSON string or plain arguments, post the work to the Android UI thread, parse the
 * input and call the SDK. SDK callbacks build JavaScript call strings, and callNativeFunc
 * evaluates them on the GL thread through the script bridge. init must run before any method that
 * posts to a thread, because it stores the activity those methods dereference; its init callback
 * also shows the splash ad. The shared state is that stored activity plus a splash-hidden flag,
 * and the on* methods pass activity lifecycle events straight to the SDK.
 */
package com.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.quaveza.gcenter.sdk.GCenterSDK;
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
import com.quaveza.gcenter.sdk.share.GCPic;
import com.quaveza.gcenter.sdk.share.GCShareObj;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members, so there is one bridge per process and one stored activity at a time;
 * a later init call replaces the activity for every later call.
 */
public class QttGameCenter {
    /**
     * Set by init. Every method that posts to the UI or GL thread dereferences it, so calling one
     * of them before init throws a NullPointerException.
     */
    private static Cocos2dxActivity _activity = null;
    /**
     * Starts false and is written only by the splash ad listener: false when the ad view shows,
     * true when it hides. It therefore reads false before any splash event arrives.
     */
    private static boolean _isSplashAdHide = false;

    /**
     * The one callback object handed to the SDK in init. It compares statuses against literal
     * codes, and each result the script needs is turned into a JavaScript call string.
     */
    private static IGCCallBack gCenterSDKCallBack = new IGCCallBack() {

        @Override
        public void initCallBack(int status, String msg) {
            // Only status 2000 goes on to the splash ad. Any other status shows a short toast with
            // the SDK message and stops there, so the script gets no init callback from this path.
            if (status == 2000) {
                showSplashAdOnUI();
            } else {
                Toast.makeText(_activity, "初始化失败 " + msg, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void loginCallBack(int status, String msg, GCUserInfo info) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", status);
                jsonObject.put("msg", msg);
                if (status == 3000) {
                    String platform = info.platform;
                    String ticket = info.ticket;
                    String appId = info.appId;
                    String isGuest = info.isGuest ? "1" : "0";
                    jsonObject.put("platform", platform);
                    jsonObject.put("ticket", ticket);
                    jsonObject.put("appId", appId);
                    jsonObject.put("isGuest", isGuest);
                    // emulator is copied only when the SDK put it in info.ext, so on status 3000
                    // the key can be absent.
                    if (info.ext.containsKey("emulator")) {
                        jsonObject.put("emulator", info.ext.get("emulator"));
                    }
                }else{
                    jsonObject.put("platform", "");
                    jsonObject.put("ticket", "");
                    jsonObject.put("appId", "");
                    jsonObject.put("isGuest", "0");
                    jsonObject.put("emulator", 1);
                }
                // JSONObject.quote turns the JSON text into a double-quoted, escaped string
                // literal, so the script receives a string and must parse it itself. For example
                // {"code":3000} becomes "{\"code\":3000}", and the appended ")" closes the call
                // opened on the next line.
                String json = JSONObject.quote(jsonObject.toString()) + ")";
                callNativeFunc("ChannelManager.WebSdk.loginCb(" + json);
            } catch (JSONException exception) {
            }
        }

        @Override
        public void logoutCallBack(int status, String msg) {
            // Passes the status as a bare number and drops msg. For example status 7 yields
            // ChannelManager.WebSdk.logoutCb(7);.
            String json = status+");";
            callNativeFunc("ChannelManager.WebSdk.logoutCb(" + json);
        }

        @Override
        public void exitCallBack(int status, String msg) {
            // Only status 5000 closes the app. No script callback is sent for any exit status.
            if (status == 5000) {
                GCenterSDK.getInstance().closeApp();
            }
        }
    };

    /**
     * Stores the activity before SDK init so that the init callback's toast and splash ad already
     * have it.
     */
    public static void init(final Cocos2dxActivity activity) {
        _activity = activity;
        GCenterSDK.getInstance().init(activity, gCenterSDKCallBack);
    }

    /**
     * Runs on the caller's thread and needs no activity. It combines the SDK version code and name
     * with a fixed customVersion into one JSON object, and returns "" if building the JSON fails.
     */
    public static String getSdkVersion() {
        String result = "";
        int code = GCenterSDK.getInstance().getSdkVersionCode();
        String name = GCenterSDK.getInstance().getSdkVersionName();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionCode", code);
            jsonObject.put("versionName", name);
            jsonObject.put("customVersion", "1.0.2");
            result = jsonObject.toString();
        } catch (JSONException exception) {
        }
        return result;
    }

    /**
     * Returns at once; the login result reaches the script later through loginCallBack as a
     * loginCb call.
     */
    public static void login() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().login();
            }
        });
    }

    public static void logout() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().logout();
            }
        });
    }

    /**
     * Parsing and the SDK call happen on the UI thread in payOnUI; this method only schedules
     * them.
     */
    public static void pay(final String params){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {payOnUI(params);
            }
        });
    }

    /**
     * productId is optional and defaults to "". money, openId, noticeUrl and orderId are required,
     * and a missing or wrongly typed one returns silently with no SDK call and no script callback.
     * getInt also accepts a numeric string, so "600" reads as 600.
     */
    public static void payOnUI(String params){
        String productId = "";
        int amount;
        String openId;
        String url;
        String orderId;
        try {
            JSONObject jsonObject = new JSONObject(params);
            if (jsonObject.has("productId")) {
                productId = jsonObject.getString("productId");
            }
            amount = jsonObject.getInt("money");
            openId = jsonObject.getString("openId");
            url = jsonObject.getString("noticeUrl");
            orderId = jsonObject.getString("orderId");
        } catch (JSONException exception) {
            return;
        }
        GCPayInfo payInfo = new GCPayInfo();
        payInfo.setProductId(productId);
        payInfo.setAmount(amount);
        payInfo.setOpenId(openId);
        payInfo.setNoticeUrl(url);
        // orderId goes to the SDK as a named extra on the pay info rather than as a field of its
        // own.
        payInfo.addExtra("orderId", orderId);
        // The pay result is only logged. The script receives no callback for payment from this
        // bridge.
        GCenterSDK.getInstance().pay(_activity, payInfo, new IPayCallBack() {
            @Override
            public void payResult(int status, String msg) {
                Log.d("payResult : ", msg);
            }
        });
    }

    public static void share(final String shareStr) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread, where shareOnUI builds and sends the share object.
                shareOnUI(shareStr);
            }
        });
    }

    /**
     * index, target, type, title, desc, iconUrl and link are required; a JSONException at any
     * point abandons the share with no callback. Only type 0 reads imgUrl and attaches a single
     * picture.
     */
    public static void shareOnUI (String params){
        String index;
        GCShareObj shareObj ;
        try {
            JSONObject jsonObject = new JSONObject(params);
            index = jsonObject.getString("index");
            int target = jsonObject.getInt("target");
            int  category = jsonObject.getInt("type");
            shareObj = new  GCShareObj(category);
            if(category==0){
                ArrayList<GCPic> pics = new ArrayList<GCPic>();
                String urlOrPath = jsonObject.getString("imgUrl");
                // Any value starting with "http", https included, is treated as a remote picture
                // URL. Anything else is opened as a local file path.
                if (urlOrPath.startsWith("http")){
                    pics.add(new GCPic(urlOrPath));
                }else{
                    pics.add(new GCPic(new File(urlOrPath)));
                }
                shareObj.pics=pics;
            }

            // The map may arrive as a string holding JSON or as a nested object, because getString
            // turns a nested object into its text before it is parsed again. Each value is stored
            // as text, so {"a":1} gives a -> "1".
            if (jsonObject.has("extraMap")){
                String paramStr= jsonObject.getString("extraMap");
                // An empty string skips the map and leaves shareObj.extraMap as the SDK object's
                // default.
                if (paramStr!=null&& !paramStr.isEmpty()) {
                    HashMap<String, String> param = new HashMap<String, String>();
                    JSONObject jsonParam = new JSONObject(paramStr);
                    Iterator<String> keys = jsonParam.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonParam.getString(key);
                        param.put(key, value);
                    }
                    shareObj.extraMap=param;
                }
            }
            // Built the same way as extraMap, but stored as linkMap.
            if (jsonObject.has("linkMap"))
            {   String paramStr=  jsonObject.getString("linkMap");
                if (paramStr!=null&& !paramStr.isEmpty()){
                    HashMap<String, String> param = new HashMap<String, String>();
                    JSONObject  jsonParam= new JSONObject(paramStr);
                    Iterator<String> keys = jsonParam.keys();
                    while(keys.hasNext()) {
                        String key = keys.next();
                        String value = jsonParam.getString(key);
                        param.put(key,value);
                    }
                    shareObj.linkMap=param;
                }
            }
            // These four keys are read after both maps, so a missing title still discards the maps
            // already parsed and no share happens.
            shareObj.title =jsonObject.getString("title");
            shareObj.desc =jsonObject.getString("desc");
            shareObj.iconUrl =jsonObject.getString("iconUrl");
            shareObj.link =jsonObject.getString("link");
            shareObj.target=target;
        }catch (JSONException exception) {
            return;
        }
        // The script learns only success or error: shareCb(0) for any shareResult, whatever its
        // status, and shareCb(1) for shareError. Target, status and msg are only logged.
        GCenterSDK.getInstance().share(_activity, shareObj, index,new IShareCallBack() {
            @Override
            public void shareResult(int target, int status, String msg) {
                Log.d("shareResult ", msg);
                String jstring = "ChannelManager.WebSdk.shareCb(0)";
                callNativeFunc(jstring);
            }
            @Override
            public void shareError(int status, String msg) {
                Log.d("shareError ", msg);

                String jstring = "ChannelManager.WebSdk.shareCb(1)";
                callNativeFunc(jstring);
            }
        });
    }

    /**
     * Schedules quickShareOnUI on the UI thread.
     */
    public static void quickShare(final String params){
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                quickShareOnUI(params);
            }
        });
    }

    /**
     * actionId and index are required and every other top-level key is forwarded as a string. For
     * example {"actionId":"a","index":"2","x":5} sends the map {x:"5"}. Invalid JSON returns
     * without a callback.
     */
    private static void quickShareOnUI (String params){
        String actionId  ;
        String index  ;
        HashMap<String, String> map;
        try {
            JSONObject jsonObject = new JSONObject(params);
            actionId = jsonObject.getString("actionId");
            index = jsonObject.getString("index");
            map = new HashMap<String, String>();
            Iterator<String> keys = jsonObject.keys();
            while(keys.hasNext()) {
                String key = keys.next();
                if (!key.equals("actionId") && !key.equals("index") ) {
                    String value = jsonObject.getString(key);
                    map.put(key,value);
                }
            }
        } catch (JSONException exception) {
            return;
        }
        // Uses the SDK's action-based share overload with the same shareCb(0)/shareCb(1)
        // convention as shareOnUI.
        GCenterSDK.getInstance().share(_activity,actionId,index,map,new IShareCallBack() {
            @Override
            public void shareResult(int target, int status, String msg) {
                Log.d("shareResult ", msg);
                String jstring = "ChannelManager.WebSdk.shareCb(0)";
                callNativeFunc(jstring);
            }
            @Override
            public void shareError(int status, String msg) {
                Log.d("shareError ", msg);
                String jstring = "ChannelManager.WebSdk.shareCb(1)";
                callNativeFunc(jstring);
            }
        });
    }

    /**
     * Opens the SDK's withdraw page; nothing is reported back to the script.
     */
    public static void openDrawPage() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().openWithDrawPage();
            }
        });
    }

    /**
     * Unlike the other entry points, this posts to the GL thread and calls the SDK from there. way
     * and amount must both be present as ints; otherwise it returns with no callback.
     */
    public static void authWithdraw(final String params) {
        _activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                int way = 0;
                int amount = 0;
                try {
                    JSONObject jsonObject = new JSONObject(params);
                    way = jsonObject.getInt("way");
                    amount = jsonObject.getInt("amount");
                } catch (JSONException exception) {
                    return;
                }
                GCenterSDK.getInstance().authWithdraw(_activity, way, amount, new IAuthCallback() {

                    @Override
                    public void success(int withdrawWay, String accountName, HashMap<String, String> withdrawInfo) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", 0);
                            jsonObject.put("way", withdrawWay);
                            jsonObject.put("name", accountName);
                            // Uses the same quoted-JSON argument as loginCb, with ");" ending the
                            // statement.
                            String json = JSONObject.quote(jsonObject.toString()) + ");";
                            callNativeFunc("ChannelManager.WebSdk.authWithdrawCb(" + json);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(int code, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", 1);
                            jsonObject.put("erroCode", code);
                            jsonObject.put("msg", msg);
                            String json = JSONObject.quote(jsonObject.toString()) + ");";
                            callNativeFunc("ChannelManager.WebSdk.authWithdrawCb(" + json);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget. The page opens on the UI thread and the script gets no callback.
     */
    public static void openFeedBack() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().openFeedBackPage();
            }
        });
    }

    /**
     * Fire-and-forget, like openFeedBack.
     */
    public static void showTeenagerProtect() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().showTeenagerProtect();
            }
        });
    }

    /**
     * adIdx becomes the reward video option's index unchanged.
     */
    public static void playVideo(final String adIdx) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                playVideoOnUI(adIdx);
            }
        });
    }

    private static void playVideoOnUI(String adIdx) {
        RewardVideoOption option= new RewardVideoOption();
        option.index=adIdx;
        // Each ad event except load start is forwarded as videoAdCb with the event name as a
        // single-quoted argument, for example videoAdCb('onAdClose'). Each override calls super
        // first so the adapter's own handling still runs.
        GCenterSDK.getInstance().showRewardVideoAd(
            _activity,
            option,
            new AdRewardVideoCallBackAdapter() {
                @Override
                public void onAdLoadStart() {
                    super.onAdLoadStart();
                }

                @Override
                public void onAdLoadSuccess() {
                    super.onAdLoadSuccess();

                    String jstring = "ChannelManager.WebSdk.videoAdCb('onAdLoadSuccess')";
                    callNativeFunc(jstring);
                }

                @Override
                public void onAdLoadFailure(String error) {
                    super.onAdLoadFailure(error);

                    String jstring = "ChannelManager.WebSdk.videoAdCb('onAdLoadFailure')";
                    callNativeFunc(jstring);
                }

                @Override
                public void onAdShow() {
                    super.onAdShow();

                    String jstring = "ChannelManager.WebSdk.videoAdCb('onAdShow')";
                    callNativeFunc(jstring);
                }

                @Override
                public void onAdClose() {
                    super.onAdClose();

                    String jstring = "ChannelManager.WebSdk.videoAdCb('onAdClose')";
                    callNativeFunc(jstring);
                }

                @Override
                public void onAdError(String error) {
                    super.onAdError(error);

                    String jstring = "ChannelManager.WebSdk.videoAdCb('onAdError')";
                    callNativeFunc(jstring);
                }

                @Override
                public void onAdComplete() {
                    super.onAdComplete();

                    String jstring = "ChannelManager.WebSdk.videoAdCb('onAdComplete')";
                    callNativeFunc(jstring);
                }
            }
        );
    }

    /**
     * Shows the same splash ad that init's success path shows, with the same listener.
     */
    public static void showSplashAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSplashAdOnUI();
            }
        });
    }

    /**
     * The hide event sets the flag before queuing splashAdCb(1), so a script poll of
     * isSplashAdHide after that callback reads true.
     */
    private static void showSplashAdOnUI() {
        GCenterSDK.getInstance().showSplashAd(_activity, new IGCViewStateListener() {
            @Override
            public void show(View view, String s) {
                _isSplashAdHide = false;
            }

            @Override
            public void hide(View view, String s) {
                _isSplashAdHide = true;

                String jstring = "ChannelManager.WebSdk.splashAdCb(1)";
                callNativeFunc(jstring);
            }
        });
    }

    /**
     * Does not touch _isSplashAdHide directly. The flag changes only if the SDK then reports the
     * hide through the listener set in showSplashAdOnUI.
     */
    public static void hideSplashAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().hideSplashAd();
            }
        });
    }

    /**
     * Reflects only the last show or hide event from the splash listener, and is read on the
     * caller's thread.
     */
    public static boolean isSplashAdHide() {
        return _isSplashAdHide;
    }

    /**
     * Schedules reportRoleInfoOnUI on the UI thread.
     */
    public static void reportRoleInfo(final String sInfo) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                reportRoleInfoOnUI(sInfo);
            }
        });
    }

    /**
     * type, openId, uid, vip, name and ctime are required; ltime and ext are optional and default
     * to "". Sect fields and server name are sent empty and the server ID is the fixed "1". A
     * missing required key means nothing is reported, and there is no callback either way.
     */
    private static void reportRoleInfoOnUI(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String infoType = jsonObject.getString("type");
            String openId = jsonObject.getString("openId");
            String roleId = jsonObject.getString("uid");
            String vipLevel = jsonObject.getString("vip");
            String roleName = jsonObject.getString("name");
            String roleLevelUpTime = "";
            if (jsonObject.has("ltime")){
                roleLevelUpTime =jsonObject.getString("ltime");
            }
            String roleCreateTime = jsonObject.getString("ctime");
            String extension = "";
            if (jsonObject.has("ext")){
                extension =jsonObject.getString("ext");
            }
            GCReportInfo reportInfo = new GCReportInfo.Builder().
                                          setInfoType(infoType).
                                          setOpenId(openId).
                                          setRoleID(roleId).
                                          setRoleName(roleName).
                                          setRoleLevel(vipLevel).
                                          setVipLevel(vipLevel).
                                          setSectID("").
                                          setSectName("").
                                          setServerID("1").
                                          setServerName("").
                                          setRoleLevelUpTime(roleLevelUpTime).
                                          setRoleCreateTime(roleCreateTime).
                                          setExtension(extension).
                                          build();
            GCenterSDK.getInstance().reportInfo(reportInfo);
        } catch (JSONException exception) {
        }
    }

    /**
     * Schedules openWebPageOnUI on the UI thread.
     */
    public static void openWebPage(final String params) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                openWebPageOnUI(params);
            }
        });
    }

    /**
     * This already runs on the UI thread, so the inner runOnUiThread opens the page at once.
     * "url", "orientation", "engine" and "mode" are all required.
     */
    private static void openWebPageOnUI(String params) {
        try {
            JSONObject jsonObject = new JSONObject(params);
            String url = jsonObject.getString("url");
            int orientation = jsonObject.getInt("orientation");
            int engine = jsonObject.getInt("engine");
            int mode = jsonObject.getInt("mode");

            // Declared final so the inner Runnable can capture the built options.
            final WebPageOption options = new WebPageOption();
            options.url = url;
            options.screenOrientation = orientation;
            options.engine = engine;
            options.mode = mode;

            _activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GCenterSDK.getInstance().openWebPage(_activity,options);
                }
            });
        } catch (JSONException exception) {
        }

    }

    /**
     * The URL is passed to the SDK unchanged; no callback.
     */
    public static void openQrGame(final String url) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().openQrGame(url);
            }
        });
    }

    /**
     * Opens the SDK login page; its result, if any, comes through the SDK callback given in init.
     */
    public static void callLoginPage() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().callLoginPage(_activity);
            }
        });
    }

    /**
     * loginWay is passed to the SDK as given.
     */
    public static void forceLogin(final String loginWay) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().forceLogin(_activity, loginWay);
            }
        });
    }

    /**
     * Synchronous getter on the caller's thread; needs no activity.
     */
    public static String getDtu() {
        return GCenterSDK.getInstance().getDtu();
    }

    /**
     * Success sends aliPayAuthCb('0'). Failure sends the status as a single-quoted string, so
     * status 7 gives aliPayAuthCb('7'). Neither call ends with a semicolon.
     */
    public static void aliPayAuth() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().aliPayAuth(_activity, new IAliPayAuthCallBack() {
                    @Override
                    public void openAliPaySuccess() {
                        String json = "'0')";
                        callNativeFunc("ChannelManager.WebSdk.aliPayAuthCb(" + json);
                    }

                    @Override
                    public void openAliPayFailure(int status, String msg) {
                        String json = "'" + status + "')";
                        callNativeFunc("ChannelManager.WebSdk.aliPayAuthCb(" + json);
                    }
                });
            }
        });
    }

    public static void requestLocation() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().requestLocation(_activity, new ILocationCallback() {
                    @Override
                    public void success(GCGpsEntity gpsEntity) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", 0);
                            jsonObject.put("latitude", gpsEntity.latitude);
                            jsonObject.put("longitude", gpsEntity.longitude);
                            jsonObject.put("country", gpsEntity.country);
                            jsonObject.put("province", gpsEntity.province);
                            jsonObject.put("city", gpsEntity.city);
                            jsonObject.put("cityCode", gpsEntity.cityCode);
                            String json = JSONObject.quote(jsonObject.toString()) + ");";
                            callNativeFunc("ChannelManager.WebSdk.locationCb(" + json);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void failure(int code, String msg) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("code", code);
                            String json = "'" + jsonObject.toString() + "');";
                            callNativeFunc("ChannelManager.WebSdk.locationCb(" + json);
                        } catch (JSONException exception) {
                            exception.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Fire-and-forget dialog ad; no callback.
     */
    public static void showLotDialogAd() {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().showLotDialogAd(_activity);
            }
        });
    }

    /**
     * Synchronous getter, like getDtu.
     */
    public static String getChannelName() {
        return GCenterSDK.getInstance().getChannelName();
    }

    /**
     * Synchronous getter, like getDtu.
     */
    public static String getTUid() {
        return GCenterSDK.getInstance().getTUid();
    }

    /**
     * Synchronous getter, like getDtu.
     */
    public static String getTk() {
        return GCenterSDK.getInstance().getTk();
    }

    /**
     * Both version strings go to the SDK as given, on the UI thread.
     */
    public static void setGameHotFixedVersion(final String versionF, final String versionR) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GCenterSDK.getInstance().setGameHotFixedVersion(versionF, versionR);
            }
        });
    }

    public static void faceVerify(final String params) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = null;
                // An empty params string leaves map null, so verification runs with no extra data.
                // Otherwise every top-level key becomes a string entry.
                if (params.length() > 0) {
                    try {
                        JSONObject jsonObject = new JSONObject(params);
                        map = new HashMap<String, String>();
                        Iterator<String> keys = jsonObject.keys();
                        while(keys.hasNext()) {
                            String key = keys.next();
                            String value = jsonObject.getString(key);
                            map.put(key,value);
                        }
                    } catch (JSONException exception) {
                        // verification still runs, with no map or with the entries read so far
                    }
                }
                GCenterSDK.getInstance().faceVerify(_activity, map, new IVerifyCallback() {
                    @Override
                    public void onSuccess() {
                        // Success always sends code 0 and an empty message: faceVerifyCb(0, '');.
                        String code = "0, ";
                        String msg = "'');";
                        String jstring = "ChannelManager.WebSdk.faceVerifyCb(" + code + msg;
                        callNativeFunc(jstring);
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        String code = errCode + ", ";
                        // The error message is double-quoted and escaped, so quotes inside it
                        // cannot end the string. For example code 2 and message ab give
                        // faceVerifyCb(2, "ab");.
                        String msg = JSONObject.quote(errMsg) + ");";
                        String jstring = "ChannelManager.WebSdk.faceVerifyCb("+code+msg;
                        callNativeFunc(jstring);
                    }
                });
            }
        });
    }

    /**
     * Every script callback in this class goes through here. The string must already be a complete
     * JavaScript expression. It is logged and then evaluated on the GL thread, where the Cocos2d-x
     * script engine runs, so SDK callbacks on any thread reach the script safely ordered on that
     * one thread.
     */
    private static void callNativeFunc(final String jstring) {
        _activity.runOnGLThread(new Runnable() {

            @Override

            public void run() {

                Log.i("callNativeFunc", jstring);

                Cocos2dxJavascriptJavaBridge.evalString(jstring);

            }

        });

    }

    public static void onBackPressed() {
        // exitGame runs before the SDK's own back handling; the exit outcome arrives later in
        // exitCallBack, which closes the app only for status 5000.
        GCenterSDK.getInstance().exitGame();
        GCenterSDK.getInstance().onBackPressed();
    }

    /**
     * Like the other on* forwarders below, this must be called from the matching Activity
     * lifecycle method so the SDK sees every event.
     */
    public static void onStart() {
        GCenterSDK.getInstance().onStart();
    }

    public static void onResume() {
        // Resumes the Cocos2d-x GL surface before the SDK, so rendering restarts even though the
        // SDK's own resume handling comes second.
        _activity.getGLSurfaceView().onResume();
        GCenterSDK.getInstance().onResume();
    }

    /**
     * Forwards the pause event to the SDK.
     */
    public static void onPause() {
        GCenterSDK.getInstance().onPause();
    }

    public static void onStop() {
        GCenterSDK.getInstance().onStop();
    }

    public static void onRestart() {
        GCenterSDK.getInstance().onRestart();
    }

    /**
     * Passes a new intent delivered to the activity on to the SDK.
     */
    public static void onNewIntent(Intent intent) {
        GCenterSDK.getInstance().onNewIntent(intent);
    }

    public static void onActivityResult(int requestCode,
                                        int resultCode, Intent data) {
        // Passes all results through, including request codes the SDK did not start.
        GCenterSDK.getInstance().onActivityResult(requestCode,resultCode, data);
    }

    /**
     * Lets the SDK add its own state to the bundle that is being saved.
     */
    public static void onSaveInstanceState(Bundle outState) {
        GCenterSDK.getInstance().onSaveInstanceState(outState);
    }

    /**
     * Forwards the new configuration to the SDK.
     */
    public static void onConfigurationChanged(Configuration configuration) {
        GCenterSDK.getInstance().onConfigurationChanged(configuration);
    }

    /**
     * Forwards the destroy event to the SDK.
     */
    public static void onDestroy() {
        GCenterSDK.getInstance().onDestroy();
    }

    public static void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results unchanged so the SDK can finish its own permission requests.
        GCenterSDK.getInstance().onRequestPermissionsResult(requestCode,permissions, grantResults);
    }
}
