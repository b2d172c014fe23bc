/*
 * Tracks whether the app has any started activity by counting onActivityStarted and
 * onActivityStopped calls. A foreground or background transition is detected only when the count
 * crosses between 0 and 1. The listener must therefore be registered before the first activity
 * starts; otherwise that activity's stop drives the count below zero. Two private helpers read a
 * static flag on a named class and invoke a static method on it by reflection.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class AppStateListener  implements Application.ActivityLifecycleCallbacks {
    private String TAG = AppStateListener.class.getSimpleName();
    /**
     * The number of started activities not yet stopped. Lifecycle callbacks run on the main
     * thread.
     */
    private int activityCount = 0;
    private static final int DISABLE_DELAY = 500;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // When switching from activity A to B, B starts (count 2) before A stops (count 1), so no
        // transition fires.
        if (++activityCount == 1) {
            handleAppForeground();
            Log.d(TAG, "onActivityStarted: 后台回到前台");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if ((--activityCount) == 0) {
            handleAppBackground();
            Log.d(TAG, "onActivityStopped: 进入后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    private void handleAppForeground() {

    }
    private void handleAppBackground() {
        Log.d(TAG, "handleAppBackground: 后台方法执行中");
    }
    /**
     * Reads a static boolean field by reflection. Any failure, such as a missing class or field,
     * yields false.
     */
    private boolean isMonitoringEnabled() {
        try {
            Field enabledField = Class
                    .forName("com.qq.e.comm.plugin.apkmanager.e")
                    .getDeclaredField("");
            enabledField.setAccessible(true);
            Log.d(TAG, "isMonitoringEnabled: 监控启用中");
            return enabledField.getBoolean(null);
        } catch (Exception ex) {
            Log.d(TAG, "isMonitoringEnabled: 监考未启用");
            return false;
        }
    }

    private void disableAppInstallMonitoring() {
        Log.d(TAG, "disableAppInstallMonitoring:通过反射禁用 TYQ");
        try {
            Class<?> monitorClass = Class
                    .forName("com.qq.e.comm.plugin.apkmanager.e");

            // 调用系列类的禁用方法
            Method unregisterMethod = monitorClass.getMethod("unregisterReceivers");
            unregisterMethod.invoke(null);
        } catch (Exception ex) {
            Log.e("PrivacyFix", "Disable monitoring failed: " + ex.getMessage());
        }
    }
}
