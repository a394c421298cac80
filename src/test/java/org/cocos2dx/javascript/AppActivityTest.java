/*
 * Launches AppActivity before each test, then drives its lifecycle and the PlatformMgr and
 * PermissionMgr bridges, checking their effects through Robolectric shadows. Two log readers are
 * shared with other tests: scripts() for lines tagged callNativeFunc, read after the main looper
 * is drained, and sdkLog() for lines tagged GCenterSDK. PlatformMgr's static caches are emptied by
 * reflection before each lookup whose source is under test.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.norvarel.framework.core.common.App;
import com.sdk.QttGameCenter;
import com.torbebex.common.PermissionMgr;
import com.torbebex.common.PlatformMgr;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start, and the PlatformMgr and PermissionMgr bridges through the launched activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void launch() {
        // Echoing the log to standard output shows bridge and SDK lines when a test fails; the
        // captured logs are read either way.
        ShadowLog.stream = System.out;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
    }

    /** The script lines handed to the engine so far. */
    public static List<String> scripts() {
        // Draining the main looper first runs any posted callbacks, so their lines are logged
        // before the read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> scripts = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("callNativeFunc")) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    /**
     * Unlike scripts(), this reads without draining the looper, so lines from tasks still queued
     * are missed.
     */
    public static List<String> sdkLog() {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GCenterSDK")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void startsTheSdkShowsTheSplashAndForwardsTheLifecycle() {
        assertTrue(activity.getApplication() instanceof App);
        // Launch is expected to log init with the package name, the splash ad, start and resume,
        // with the splash still shown.
        assertTrue(sdkLog().containsAll(Arrays.asList("init com.torbebex.game", "showSplashAd", "onStart", "onResume")));
        assertFalse(QttGameCenter.isSplashAdHide());

        controller.newIntent(new Intent("again"));
        controller.configurationChange(new Configuration());
        // Each step passes through an AppActivity override, so each lifecycle call is expected to
        // reach the SDK's log.
        controller.pause().saveInstanceState(new android.os.Bundle()).stop().restart().start().resume();
        activity.onActivityResult(3, -1, null);
        activity.onRequestPermissionsResult(7, new String[]{Manifest.permission.CAMERA}, new int[]{0});
        controller.destroy();
        assertTrue(sdkLog().containsAll(Arrays.asList("onPause", "onSaveInstanceState", "onStop", "onRestart",
                "onActivityResult 3 -1", "onRequestPermissionsResult 7", "onDestroy")));
        // The configuration change is the last step before pause, so its line directly precedes
        // onPause.
        assertTrue(sdkLog().get(sdkLog().indexOf("onPause") - 1).startsWith("onConfigurationChanged"));
        assertTrue(sdkLog().contains("onNewIntent Intent { act=again }"));
    }

    @Test
    public void backAsksTheSdkToExitAndClosesTheApp() {
        activity.onBackPressed();
        // Finishing comes from the SDK's exit answer, not from the superclass.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void requestPermissionAnswersAtOnceWhenGrantedElseWithTheUsersAnswer() {
        // CAMERA is already granted and answers 0 at once; READ_PHONE_STATE is asked of the system
        // under PermissionMgr's request code.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionMgr.requestPermission(Manifest.permission.CAMERA);
        PermissionMgr.requestPermission(Manifest.permission.READ_PHONE_STATE);
        assertEquals(PermissionMgr.getRequestCode(), shadowOf(activity).getLastRequestedPermission().requestCode);
        // Each listed permission is answered, granted as 0 and denied as 1, even VIBRATE, which
        // was never requested; the empty result is expected to answer READ_PHONE_STATE with 1
        // again.
        activity.onRequestPermissionsResult(PermissionMgr.getRequestCode(),
                new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_DENIED});
        activity.onRequestPermissionsResult(PermissionMgr.getRequestCode(),
                new String[]{Manifest.permission.VIBRATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(PermissionMgr.getRequestCode(), new String[0], new int[0]);
        assertEquals(Arrays.asList(
                "PermissionManager.reqPermissionCb('android.permission.CAMERA', 0);",
                "PermissionManager.reqPermissionCb('android.permission.READ_PHONE_STATE', 1);",
                "PermissionManager.reqPermissionCb('android.permission.VIBRATE', 0);",
                "PermissionManager.reqPermissionCb('android.permission.READ_PHONE_STATE', 1);"), scripts());
        assertTrue(PermissionMgr.hasPermission(Manifest.permission.CAMERA));
        assertFalse(PermissionMgr.hasPermission(Manifest.permission.READ_PHONE_STATE));
    }

    @Test
    public void deviceIdsComeFromTheManifestThePhoneAndTheKeptUuid() {
        assertEquals("official", PlatformMgr.getChannelId());
        assertEquals("1.0.0", PlatformMgr.getVersion());
        assertTrue(PlatformMgr.isAppInstalled("com.torbebex.game"));
        assertFalse(PlatformMgr.isAppInstalled("com.example.absent"));
        // md5 gives upper-case hex, and empty input gives an empty string rather than a digest.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", PlatformMgr.md5("abc"));
        assertEquals("", PlatformMgr.md5(""));
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "invite-42"));
        assertEquals("invite-42", PlatformMgr.getClipboardData());
        // The cached field is emptied so the getter reads ANDROID_ID from settings again.
        ReflectionHelpers.setStaticField(PlatformMgr.class, "_androidId", "");
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", PlatformMgr.getAndroidID());

        // The UUID is made once and kept under UUID in SharedPrefer.xml, so after the cache is
        // emptied again the same value returns.
        ReflectionHelpers.setStaticField(PlatformMgr.class, "_uuid", "");
        String uuid = PlatformMgr.getUUID();
        ReflectionHelpers.setStaticField(PlatformMgr.class, "_uuid", "");
        assertEquals(uuid, PlatformMgr.getUUID());
        assertEquals(uuid, activity.getSharedPreferences("SharedPrefer.xml", 0).getString("UUID", null));

        ReflectionHelpers.setStaticField(PlatformMgr.class, "_deviceId", "");
        shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000001");
        // Without READ_PHONE_STATE the device id is expected to be empty; once granted, the
        // telephony manager's id is returned.
        assertEquals("", PlatformMgr.getDeviceId());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertEquals("860000000000001", PlatformMgr.getDeviceId());
    }

    @Test
    public void appsPhoneAndInstallerAreStartedWithTheirIntents() throws Exception {
        // openApp starts the package's launch activity, here AppActivity itself, with the extra as
        // customData; the other openers use an explicit component or a URL.
        PlatformMgr.openApp("com.torbebex.game", "from-app");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("from-app", intent.getStringExtra("customData"));

        PlatformMgr.openAppWithActivity("com.example.other", "com.example.other.Main", "from-module");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.other.Main", intent.getComponent().getClassName());
        assertEquals("from-module", intent.getStringExtra("customData"));

        PlatformMgr.openAppByUrl("game://open?id=1", "from-url");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("game://open?id=1", intent.getDataString());
        assertEquals("from-url", intent.getStringExtra("customData"));

        // ACTION_DIAL only opens the dialer with the number; nothing is called.
        PlatformMgr.callPhone("10086");
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:10086", intent.getDataString());

        File apk = new File(activity.getCacheDir(), "update.apk");
        assertTrue(apk.createNewFile());
        PlatformMgr.installApp(apk.getPath());
        intent = shadowOf(activity).getNextStartedActivity();
        // The cached APK is expected as a content URI of the package's provider, with the
        // package-archive type.
        assertEquals("content://com.torbebex.game.provider/cache/update.apk", intent.getDataString());
        assertEquals("application/vnd.android.package-archive", intent.getType());
    }

    @Test
    public void vibratePlaysThePatternOfNumPairs() {
        PlatformMgr.vibrate("{\"st\":100,\"vt\":300,\"num\":2}");
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // Android reads the pattern as wait then vibrate, so st 100, vt 300, num 2 gives 100, 300,
        // 100, 300.
        assertArrayEquals(new long[]{100, 300, 100, 300}, shadowOf(vibrator).getPattern());
    }
}
