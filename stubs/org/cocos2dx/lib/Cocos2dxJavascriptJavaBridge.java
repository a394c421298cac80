/*
 * Stand-in for the Cocos2d-x engine's script VM, which is not rebuilt here: it evaluates nothing
 * and logs the script it was given.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", "evalString: " + script);
    }
}
