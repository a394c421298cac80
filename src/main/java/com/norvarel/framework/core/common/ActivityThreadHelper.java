package com.norvarel.framework.core.common;

import android.app.Application;

/**
 * Finds the process's current Application through ActivityThread, which the SDK hides.
 */
public class ActivityThreadHelper {
    public static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // Any reflection failure ends here, so callers must expect null instead of an
            // exception.
            e.printStackTrace();
            return null;
        }
    }
}
