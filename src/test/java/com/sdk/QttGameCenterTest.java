/*
 * Calls each static QttGameCenter bridge after launching AppActivity and checks what comes back:
 * script lines from AppActivityTest.scripts and SDK call lines from sdkLog. Callback lines that
 * carry JSON as one quoted string argument are unwrapped by quotedJson. Script lines pile up
 * within a test, so each index into scripts() follows the order of the calls.
 */
package com.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.sdkLog;
import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Each QttGameCenter bridge from the script's call to the script line that comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class QttGameCenterTest {
    /**
     * Prefix of every callback line handed to the script side.
     */
    private static final String CB = "ChannelManager.WebSdk.";
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * The newest SDK line; fails with an index error when nothing has been logged.
     */
    private static String lastSdkLine() {
        List<String> lines = sdkLog();
        return lines.get(lines.size() - 1);
    }

    /** The JSON text that a callback line carries as one quoted string. */
    private static JSONObject quotedJson(String script, String callback) throws Exception {
        // The text between the first '(' and the last ')' is read as one JSON string literal,
        // whose content is parsed again as an object; loginCb("{\"code\":3000}") gives an object
        // with code 3000.
        assertTrue(script, script.startsWith(CB + callback + "(\""));
        String quoted = script.substring(script.indexOf('(') + 1, script.lastIndexOf(')'));
        return new JSONObject((String) new JSONTokener(quoted).nextValue());
    }

    @Test
    public void versionIsTheSdksWithTheCustomVersion() throws Exception {
        JSONObject version = new JSONObject(QttGameCenter.getSdkVersion());
        assertTrue(version.getInt("versionCode") > 0);
        assertFalse(version.getString("versionName").isEmpty());
        assertEquals("1.0.2", version.getString("customVersion"));
    }

    @Test
    public void signInFillsTheUserAndAFailedOneGivesEmptyFields() throws Exception {
        QttGameCenter.login();
        // A successful sign-in answers with code 3000, the ticket getTk then returns, and isGuest
        // "1", with no emulator field.
        JSONObject user = quotedJson(scripts().get(0), "loginCb");
        assertEquals(3000, user.getInt("code"));
        assertEquals(QttGameCenter.getTk(), user.getString("ticket"));
        assertEquals("com.torbebex.game", user.getString("appId"));
        assertEquals("1", user.getString("isGuest"));
        assertFalse(user.has("emulator"));
        assertFalse(QttGameCenter.getTUid().isEmpty());

        QttGameCenter.callLoginPage();
        QttGameCenter.forceLogin("wechat");
        // callLoginPage adds the answer at index 1, so the forced sign-in's answer is at index 2.
        assertEquals("wechat", quotedJson(scripts().get(2), "loginCb").getString("platform"));

        // An empty platform is expected to fail: code other than 3000, an empty ticket, isGuest
        // "0" and emulator 1.
        QttGameCenter.forceLogin("");
        JSONObject failed = quotedJson(scripts().get(3), "loginCb");
        assertFalse(failed.getInt("code") == 3000);
        assertEquals("", failed.getString("ticket"));
        assertEquals("0", failed.getString("isGuest"));
        assertEquals(1, failed.getInt("emulator"));

        QttGameCenter.logout();
        // Logout answers with a bare 4000 and clears the ticket.
        assertEquals(CB + "logoutCb(4000);", scripts().get(4));
        assertEquals("", QttGameCenter.getTk());
    }

    @Test
    public void payHandsTheOrderOnAndBadOrdersSendNothing() {
        QttGameCenter.pay("{\"money\":\"600\",\"openId\":\"o1\",\"noticeUrl\":\"https://n\",\"orderId\":\"x1\"}");
        // Only the full order adds a payResult log; the one with numeric money and no orderId, and
        // the non-JSON text, add none, and pay never answers the script.
        assertEquals(1, ShadowLog.getLogsForTag("payResult : ").size());
        QttGameCenter.pay("{\"money\":600,\"openId\":\"o1\",\"noticeUrl\":\"https://n\"}");
        QttGameCenter.pay("not json");
        assertEquals(1, ShadowLog.getLogsForTag("payResult : ").size());
        assertEquals(Collections.emptyList(), scripts());
    }

    @Test
    public void sharesAnswerShareCbAndIncompleteOnesSendNothing() throws Exception {
        // The two full shares differ only in imgUrl, a remote address or a local file path; five
        // calls are expected to give three shareCb(0) lines.
        String share = "{\"index\":\"1\",\"target\":2,\"type\":0,\"title\":\"t\",\"desc\":\"d\",\"iconUrl\":\"i\","
                + "\"link\":\"l\",\"extraMap\":\"{\\\"k\\\":1}\",\"linkMap\":\"\",\"imgUrl\":\"";
        File picture = new File(activity.getCacheDir(), "shot.png");
        QttGameCenter.share(share + "https://example.invalid/a.png\"}");
        QttGameCenter.share(share + picture.getPath() + "\"}");
        QttGameCenter.share("{\"index\":\"1\",\"target\":2,\"type\":0,\"title\":\"t\"}");
        QttGameCenter.quickShare("{\"actionId\":\"invite\",\"index\":\"2\",\"room\":{\"id\":7}}");
        // quickShare logs its actionId and the remaining fields as a map, leaving out index and
        // keeping room's JSON as text.
        assertEquals("share invite {room={\"id\":7}}", lastSdkLine());
        QttGameCenter.quickShare("{\"actionId\":\"invite\"}");
        assertEquals(Arrays.asList(CB + "shareCb(0)", CB + "shareCb(0)", CB + "shareCb(0)"), scripts());
    }

    @Test
    public void moneyAndIdentityRequestsAnswerWithTheSdksRefusal() throws Exception {
        QttGameCenter.authWithdraw("{\"way\":1,\"amount\":100}");
        QttGameCenter.authWithdraw("{\"way\":1}");
        QttGameCenter.aliPayAuth();
        QttGameCenter.faceVerify("");
        QttGameCenter.faceVerify("{\"name\":\"n\"}");
        List<String> scripts = scripts();
        // authWithdraw runs on the GL thread, so its answer comes last
        assertEquals(4, scripts.size());
        JSONObject withdraw = quotedJson(scripts.get(3), "authWithdrawCb");
        assertEquals(1, withdraw.getInt("code"));
        assertTrue(withdraw.has("erroCode") && withdraw.has("msg"));
        assertTrue(scripts.get(0), scripts.get(0).matches("ChannelManager\\.WebSdk\\.aliPayAuthCb\\('\\d+'\\)"));
        assertTrue(scripts.get(1), scripts.get(1).matches("ChannelManager\\.WebSdk\\.faceVerifyCb\\(\\d+, \".+\"\\);"));
        assertEquals(scripts.get(1), scripts.get(2));
    }

    @Test
    public void locationGivesTheLastKnownFixOrTheFailureCode() throws Exception {
        QttGameCenter.requestLocation();
        String failure = scripts().get(0);
        // With no last known fix the answer is a single-quoted object holding only a numeric code.
        assertTrue(failure, failure.matches("ChannelManager\\.WebSdk\\.locationCb\\('\\{\"code\":\\d+\\}'\\);"));

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Once the GPS provider has a last fix, the answer carries code 0 with its latitude and
        // longitude.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        QttGameCenter.requestLocation();
        JSONObject location = quotedJson(scripts().get(1), "locationCb");
        assertEquals(0, location.getInt("code"));
        assertEquals(31.23, location.getDouble("latitude"), 1e-9);
        assertEquals(121.47, location.getDouble("longitude"), 1e-9);
    }

    @Test
    public void adsReportTheirEventsAndTheSplashItsHiding() {
        // A video id reports load success, show, complete and close in that order; an empty id
        // reports only load failure.
        QttGameCenter.playVideo("1");
        QttGameCenter.playVideo("");
        assertFalse(QttGameCenter.isSplashAdHide());
        // Hiding twice reports splashAdCb(1) once and leaves the flag set, and showSplashAd clears
        // it.
        QttGameCenter.hideSplashAd();
        QttGameCenter.hideSplashAd();
        assertTrue(QttGameCenter.isSplashAdHide());
        assertEquals(Arrays.asList(CB + "videoAdCb('onAdLoadSuccess')", CB + "videoAdCb('onAdShow')",
                CB + "videoAdCb('onAdComplete')", CB + "videoAdCb('onAdClose')", CB + "videoAdCb('onAdLoadFailure')",
                CB + "splashAdCb(1)"), scripts());
        QttGameCenter.showSplashAd();
        assertFalse(QttGameCenter.isSplashAdHide());
    }

    @Test
    public void reportsPagesAndOtherCallsAreHandedToTheSdk() {
        QttGameCenter.reportRoleInfo("{\"type\":\"levelUp\",\"openId\":\"o1\",\"uid\":\"r1\",\"vip\":\"5\","
                + "\"name\":\"hero\",\"ctime\":\"100\"}");
        // scripts() is called only to drain the main looper so the SDK line is logged before it is
        // read.
        scripts();
        // uid becomes roleID, vip fills both roleLevel and vipLevel, ctime becomes roleCreateTime,
        // serverID is 1 and fields with no source are empty.
        assertEquals("reportInfo {infoType=levelUp, openId=o1, roleID=r1, roleName=hero, roleLevel=5, vipLevel=5, "
                + "sectID=, sectName=, serverID=1, serverName=, roleLevelUpTime=, roleCreateTime=100, extension=}",
                lastSdkLine());
        QttGameCenter.openWebPage("{\"url\":\"https://w\",\"orientation\":1,\"engine\":2,\"mode\":3}");
        scripts();
        // orientation is logged as screenOrientation, while the other keys keep their names.
        assertEquals("openWebPage url=https://w screenOrientation=1 engine=2 mode=3", lastSdkLine());

        QttGameCenter.openDrawPage();
        QttGameCenter.openFeedBack();
        QttGameCenter.showTeenagerProtect();
        QttGameCenter.showLotDialogAd();
        QttGameCenter.openQrGame("https://qr");
        QttGameCenter.setGameHotFixedVersion("f1", "r1");
        List<String> lines = sdkLog();
        // The last six SDK lines must be these calls in order, each logged by name with its
        // arguments.
        assertEquals(Arrays.asList("openWithDrawPage", "openFeedBackPage", "showTeenagerProtect", "showLotDialogAd",
                "openQrGame https://qr", "setGameHotFixedVersion f1 r1"), lines.subList(lines.size() - 6, lines.size()));
        assertEquals("standin", QttGameCenter.getDtu());
        assertEquals("standin", QttGameCenter.getChannelName());
    }
}
