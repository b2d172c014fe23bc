/*
 * Receives screen-off and screen-on broadcasts and logs each one; every other action is ignored.
 */
package org.cocos2dx.javascript;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * @Description 注册手机锁屏，解屏监听器
 */
public class ScreenStateReceiver extends BroadcastReceiver {

    private String TAG = ScreenStateReceiver.class.getSimpleName();
    @Override
    public void onReceive(Context context, Intent intent) {

        // A null intent is dropped before the action is read.
        if (intent == null) return;

        String action = intent.getAction();

        // Calling equals on the constant tolerates a null action.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            handleScreenOff();
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            handleScreenOn();
        }

    }

    private void handleScreenOff() {
        Log.d(TAG, "handleScreenOff:关闭屏幕 ");
    }
    private void handleScreenOn() {
        Log.d(TAG, "handleScreenOn: 开启屏幕");
    }

}
