package org.cocos2dx.lib;

import android.util.Log;

/**
 * Stand-in for the Cocos2d-x engine (not rebuilt here): there is no JS engine, so the script is
 * logged, for a run to read what the game's JS would receive.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    public static void evalString(String script) {
        // Cocos2d-x instead evaluates the script in its JS engine.
        Log.d(TAG, script);
    }
}
