/*
 * Application subclass that keeps a static reference to itself, set in attachBaseContext, along
 * with process-wide helpers. get() returns that instance or a fallback Application. getProcessName
 * caches the current process name, trying /proc before ActivityManager. The idle helpers delay a
 * Runnable until a message queue has no pending work, and a static debug flag is written by
 * debug(boolean) and read by isDebug().
 */
package com.norvarel.framework.core.common;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class App extends Application {

    /**
     * Stays null until the platform calls attachBaseContext on this class, which is why get() has
     * a fallback.
     */
    private static App app;

    private Handler uiHandler;
    public static boolean debug = false;

    /**
     * Holds -1 until attachBaseContext records SystemClock.elapsedRealtime(), so it measures time
     * since boot and not wall-clock time.
     */
    public long startupTime = -1;

    @Override
    public void attachBaseContext(Context base) {
        startupTime = SystemClock.elapsedRealtime();
        // Built on the main looper, so work posted through uiHandler() runs on the UI thread
        // whatever thread posts it.
        uiHandler = new Handler(Looper.getMainLooper());
        super.attachBaseContext(base);
        // The static reference is set only after super.attachBaseContext returns, so get() cannot
        // hand out an instance whose base context is still unset.
        app = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Falls back to an Application set through setApplicationContext, or else one resolved by
     * ActivityThreadHelper.currentApplication(), when this class was never attached as the app.
     */
    public static Application get() {
        if (app == null) {
            // The resolved Application is cached in the static field, so currentApplication() runs
            // at most once unless it returns null.
            if (application == null) {
                application = ActivityThreadHelper.currentApplication();
            }
            return application;
        } else {
            return app;
        }
    }

    private static Application application;
    public static void setApplicationContext(Application application) {
        App.application = application;
    }

    public Handler uiHandler() {
        return uiHandler;
    }


    public static final String TAG = "QuKan";
    private static String sProcessName;

    public static String getProcessName(Context context) {

        // Only a non-empty name counts as cached. A failed lookup stores null or "", so the next
        // call tries both sources again.
        if (!TextUtils.isEmpty(sProcessName)) {
            return sProcessName;
        }

        sProcessName = readProcessName();
        if (!TextUtils.isEmpty(sProcessName)) {

            return sProcessName;
        }


        // Used only when reading /proc threw an exception or produced an empty name.
        sProcessName = getProcessNameFromSystem(context);
        if (!TextUtils.isEmpty(sProcessName)) {

            return sProcessName;
        }

        // Returns "" instead of null so callers can compare or concatenate the result without a
        // null check.
        return "";
    }

    public static String getProcessNameFromSystem(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> runningAppProcessList = activityManager.getRunningAppProcesses();
        for (int i = 0; i < runningAppProcessList.size(); i++) {
            ActivityManager.RunningAppProcessInfo appProcess = runningAppProcessList.get(i);
            if (pid == appProcess.pid) {
                return appProcess.processName;
            }
        }

        // Null means the running-process list has no entry with this pid.
        return null;
    }

    private static String readProcessName() {
        String procName = "";
        BufferedReader cmdlineReader = null;
        try {
            int pid = android.os.Process.myPid();
            // The kernel exposes the command line of the current pid here, and its first argument
            // is the process name.
            File file = new File("/proc/" + pid + "/cmdline");
            cmdlineReader = new BufferedReader(new FileReader(file));
            procName = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(procName)) {
                // trim() removes every leading and trailing char at or below a space, which
                // includes the NUL padding found in cmdline.
                procName = procName.trim();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null on any read failure lets getProcessName fall through to the ActivityManager
            // lookup.
            return null;
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return procName;
    }

    public static void runUiIdleMessage(Runnable runnable){
        if (runnable == null) {
            throw new NullPointerException("runnable Must be unNUll!");
        }
        // Comparing loopers rejects calls from any thread other than the main thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new IllegalStateException("Must be running on ui thread!");
        }
        // Both branches reach the main queue, because the thread check above means myQueue() is
        // the main looper's queue. Looper.getQueue() is only called from API 23 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Looper.getMainLooper().getQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    runnable.run();
                    // Returning false removes the handler after this one call, so the Runnable
                    // runs once at the first idle moment.
                    return false;
                }
            });
        } else {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    runnable.run();
                    return false;
                }
            });
        }
    }

    public static void runIdleMessage(Runnable runnable){
        if (runnable == null) {
            throw new NullPointerException("runnable Must be unNUll!");
        }
        // Threads with a looper get the idle callback on their own queue. Threads without one go
        // to the other branch.
        if (Looper.myLooper() != null) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    runnable.run();
                    return false;
                }
            });
        } else {
            // Without a looper there is no queue to watch, so the Runnable is posted to the main
            // thread after 1 ms and runs there instead of on the calling thread.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    runnable.run();
                }
            },1);
        }
    }

    public static void debug(boolean isDebug){
        debug = isDebug;
    }


    public static boolean isDebug(){
        return debug;
    }
}
