/*
 * Static helpers the game calls to read device identifiers, app metadata and the clipboard, to
 * launch or install other apps, and to vibrate. setActivity must run before any method that reads
 * _activity, which covers all of them except checkStatePermission and md5. The identifier getters
 * cache their first non-null result in static fields, where an empty string means not yet
 * obtained, so a failed lookup is retried on the next call. Methods that start activities or
 * vibrate post their work to the UI thread and return immediately, without reporting the outcome
 * to the caller.
 */
package com.torbebex.common;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.torbebex.common.oaid.helpers.DevicesIDsHelper;

import java.io.File;
import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Enumeration;
import java.util.UUID;

import org.json.JSONObject;

public class PlatformMgr {

    /**
     * Context for context lookups, the package manager, system services and UI-thread posting; it
     * must be set before those helpers are used.
     */
    static private Activity _activity = null;

    /**
     * Fetched lazily on the first vibration and reused afterwards.
     */
    static private Vibrator sVibrateService = null;

    /**
     * These identifier caches start empty, and each getter fills its field only from a non-null
     * result.
     */
    static private String _androidId = "";

    static private String _deviceId = "";

    static private String _uuid = "";

    static private String _oaid = "";

    static public void setActivity(Activity activity) {
        _activity = activity;
    }

    /**
     * Android 6.0 需要动态获取权限
     */
    public static boolean checkStatePermission(Context mContext) {
        // Starts as true so that devices below API 23, where permissions are granted at install
        // time, skip the runtime check.
        boolean permissionState = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkSelfPermission = PermissionChecker.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                permissionState = false;
            }
        }
        return permissionState;
    }

    /**
     * 获取OAid
     */
    public static String getOaid() {
        if (!_oaid.isEmpty()) {
            return _oaid;
        }
        try {
            // Whenever this callback fires, it stores the OAID in the shared cache, so a later
            // call can return it even if getOAID below returned null.
            DevicesIDsHelper helper = new DevicesIDsHelper(new DevicesIDsHelper.AppIdsUpdater() {
                @Override
                public void OnIdsAvalid(@NonNull String oaid) {
                    if (oaid != null) {
                        _oaid = oaid;
                    }
                }
            });
            String oaid = helper.getOAID( _activity);
            if (oaid != null) {
                _oaid = oaid;
                Log.w("OnIdsAvalid GetoaId", oaid);
            }
        } catch (Exception e) {

        }
        // After an exception the cache is left as it was, so this may be an empty string, and the
        // next call tries again.
        return _oaid;
    }

    /**
     * 获取安卓id
     */
    public static String getAndroidID() {
        if (!_androidId.isEmpty()) {
            return _androidId;
        }
        // A null result leaves the cache empty, so the next call queries the secure settings
        // again.
        String androidId = Settings.Secure.getString(_activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null) {
            _androidId = androidId;
        }
        return _androidId;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        if (!_deviceId.isEmpty()) {
            return _deviceId;
        }
        try {
            // Without READ_PHONE_STATE the telephony lookup is skipped. That case, a null ID and
            // any exception all leave an empty string and allow a retry later.
            boolean permissionState = checkStatePermission(_activity);
            if (permissionState) {
                TelephonyManager tel = (TelephonyManager) _activity.getSystemService(Context.TELEPHONY_SERVICE);
                if (tel != null) {
                    String deviceId = tel.getDeviceId();
                    if (deviceId != null) {
                        _deviceId = deviceId;
                    }
                }
            }
        } catch (Exception e) {
        }
        return _deviceId;
    }

    public static String getUUID() {
        if (!_uuid.isEmpty()) {
            return _uuid;
        }
        // The UUID is persisted in private preferences, so it stays the same across launches. The
        // first run generates one and commit() writes it synchronously, and later runs read it
        // back.
        SharedPreferences pref = _activity.getSharedPreferences("SharedPrefer.xml", Context.MODE_PRIVATE);
        String savedUuid = pref.getString("UUID", null);
        if (savedUuid == null) {
            _uuid = UUID.randomUUID().toString();
            pref.edit().putString("UUID", _uuid).commit();
        } else {
            _uuid = savedUuid;
        }
        return _uuid;
    }


    public static String getLocalMac() {
        // Returns "" only when getConnectionInfo gives null; otherwise the WifiInfo address is
        // returned, which may itself be null.
        WifiManager manager = (WifiManager) _activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (null != wifiInfo) {
            String mac = wifiInfo.getMacAddress();
            Log.d("mac", "mac:" + mac);
            if (null != mac && TextUtils.equals(mac, "02:00:00:00:00:00")) {
                // 系统返回固定的占位地址时，改从网络接口读取
                String interfaceMac = getMacAddress();
                Log.d("mac", "temp:" + interfaceMac);
                // getMacAddress returns "" when there is no wlan0 interface, and in that case the
                // placeholder from WifiInfo is kept.
                if (!TextUtils.isEmpty(interfaceMac)) {
                    mac = interfaceMac;
                }

            }
            return mac;
        }
        return "";
    }

    /**
     * 获得设备硬件地址
     */
    public static String getMacAddress() {
        try {
            // Walks every interface and formats each hardware address, but only returns the one
            // named wlan0; the others are just logged.
            Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            while (all.hasMoreElements()) {
                NetworkInterface nif = all.nextElement();
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    continue;
                }
                StringBuilder macBuilder = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon. For example, bytes
                    // 0x0A, 0x1B build "0A:1B:", and the trailing colon is removed below.
                    macBuilder.append(String.format("%02X:", b));
                }

                if (macBuilder.length() > 0) {
                    macBuilder.deleteCharAt(macBuilder.length() - 1);
                }
                String mac = macBuilder.toString();
                Log.d("mac", "interfaceName=" + nif.getName() + ", mac=" + mac);
                // 只取 wlan0 接口的地址
                if (TextUtils.equals(nif.getName(), "wlan0")) {
                    return mac;
                }

            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Reached when no interface is named wlan0 or the enumeration throws.
        return "";
    }

    public static String md5(String str) {
        // Empty input returns "" without hashing.
        if (str.isEmpty()) {
            return "";
        }
        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, so the hash of non-ASCII text depends
            // on that encoding.
            byte[] bytes = algorithm.digest(str.getBytes());
            String result = "";
            for (byte b : bytes) {
                // The value b & 0xff maps the signed byte to 0..255, and single digits are
                // zero-padded. For example, 0x05 gives "5" and then "05", and 0xAB gives "ab". The
                // 16 digest bytes therefore yield 32 hex characters, which are uppercased at the
                // end.
                String tmp = Integer.toHexString(b & 0xff);
                if (tmp.length() == 1) {
                    tmp = "0" + tmp;
                }
                result += tmp;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException ex) {
            System.out.println(ex);
        }
        return "";

    }

    public static void callPhone(String phone) {
        _activity.runOnUiThread(() -> {
            try {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. If no app handles it, the exception is swallowed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                _activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
            }
        });
    }

    public static String getClipboardData() {
        String strClipboardData = "";
        // 获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) _activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 获取剪贴板的剪贴数据集
        try {
            // A missing clip, an empty clip or a first item without text throws here, and the
            // method then returns an empty string.
            ClipData clipData = cm.getPrimaryClip();
            // 从数据集中获取（粘贴）第一条文本数据
            strClipboardData = clipData.getItemAt(0).getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strClipboardData;
    }

    public static String getMetaValue(String metaKey) {
        if (metaKey == null || metaKey.isEmpty()) {
            return "";
        }
        String metaValue = "";
        try {
            ApplicationInfo info = _activity.getPackageManager().getApplicationInfo(_activity.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getString returns null for an absent key, so callers can receive null here
            // rather than "".
            metaValue = info.metaData.getString(metaKey);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return metaValue;
    }

    public static String getChannelId() {
        return getMetaValue("ODAO_CHANNEL");
    }

    public static String getVersion() {
        String version = "";
        try {
            PackageManager pm = _activity.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(_activity.getPackageName(), 0);
            // versionName as declared in the manifest; it stays "" only if the lookup of this
            // app's own package fails.
            version = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static boolean isAppInstalled(String packageName) {
        PackageInfo packageInfo = null;
        try {
            // A NameNotFoundException leaves packageInfo null, which is reported as not installed.
            packageInfo = _activity.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * 安装apk
     */
    public static void installApp(String apkPath) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Opens the file's permissions to all users before handing it to the
                    // installer. If chmod cannot start or is interrupted, the install is abandoned
                    // with no report.
                    Process process = Runtime.getRuntime().exec(new String[]{"chmod", "-R", "777", apkPath});
                    process.waitFor();
                    process.destroy();
                } catch (IOException | InterruptedException e) {
                    return;
                }
                // 安装apk
                Intent intent = new Intent(Intent.ACTION_VIEW);
                File file = new File(apkPath);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    Uri contentUri = FileProvider.getUriForFile(
                            _activity,
                            _activity.getPackageName() + ".provider",
                            file
                    );
                    intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                }
                _activity.startActivity(intent);
            }
        });
    }

    public static void openApp(String pkgName, String customData) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity or is not installed. The resulting exception is only logged.
                    // customData reaches the started app as a string extra.
                    Intent intent = _activity.getPackageManager().getLaunchIntentForPackage(pkgName);
                    intent.putExtra("customData", customData);
                    _activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void openAppWithActivity(String pkgName, String moduleName, String customData) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // moduleName names an activity class inside pkgName. A missing or unreachable
                    // target makes startActivity throw, and that exception is caught and logged.
                    ComponentName componentName = new ComponentName(pkgName, moduleName);
                    Intent intent = new Intent();
                    intent.setComponent(componentName);
                    intent.putExtra("customData", customData);
                    _activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void openAppByUrl(String url, String customData) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent();
                    // No action or component is set, so the URL's data alone decides which app, if
                    // any, handles it; failures are only logged.
                    intent.setData(Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("customData", customData);
                    _activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 震动
     */
    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    public static void vibrate(final String params) {
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                vibrateOnUI(params);
            }
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    private static void vibrateOnUI(final String params) {
        try {
            // Params is JSON holding st (pause before each buzz, ms), vt (buzz length, ms) and num
            // (repetitions). Malformed JSON or a missing key ends the call silently.
            JSONObject json = new JSONObject(params);
            final long startTime = json.getLong("st");
            final long vibrateTime = json.getLong("vt");
            final int num = json.getInt("num");
            if (sVibrateService == null) {
                sVibrateService = (Vibrator) _activity.getSystemService(Context.VIBRATOR_SERVICE);
            }
            if (sVibrateService != null && sVibrateService.hasVibrator()) {
                // Android patterns alternate off and on durations. For example, st=100, vt=200,
                // num=3 gives [100,200,100,200,100,200], and repeat index -1 plays it once. num=0
                // yields an empty pattern, and a negative num throws and is swallowed.
                long[] pattern = new long[2 * num];
                for (int i = 0; i < num; ++i) {
                    pattern[2 * i] = startTime;
                    pattern[2 * i + 1] = vibrateTime;
                }
                // Stops any pattern still running, so a new request replaces it instead of
                // overlapping it.
                sVibrateService.cancel();
                sVibrateService.vibrate(pattern, -1, null);
            }
        } catch (Exception e) {
        }
    }
}
