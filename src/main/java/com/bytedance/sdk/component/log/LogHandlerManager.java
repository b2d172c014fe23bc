/*
 * Keeps one background HandlerThread for log work and hands out a shared Handler bound to its
 * Looper. The Handler is built lazily, and both are rebuilt if the thread has died.
 */
package com.bytedance.sdk.component.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

public class LogHandlerManager {
    /**
     * Volatile so that the double-checked locking in getHandler sees a fully published thread and
     * handler.
     */
    private static volatile HandlerThread logThread;
    private static volatile Handler handler;
    private static int timeoutMillis;


    static {
        timeoutMillis = 3000;
        // Only the thread starts here; the first getHandler call creates the Handler through the
        // else-if branch.
        logThread = new HandlerThread("csj_ad_log", Process.THREAD_PRIORITY_BACKGROUND);
        logThread.start();
    }

    public static Handler getHandler() {
        if (logThread == null || !logThread.isAlive()) {  // 若子线程尚未启动或退出了，重新实例化个Handler
            synchronized (LogHandlerManager.class) {
                if (logThread == null || !logThread.isAlive()) {
                    logThread = new HandlerThread("csj_init_handle", -1);
                    logThread.start();
                    // The old Handler is tied to the dead thread's Looper, so it must be replaced
                    // too.
                    handler = new Handler(logThread.getLooper());
                }
            }
        } else if (handler == null) {
            synchronized (LogHandlerManager.class) {
                if (handler == null) {
                    handler = new Handler(logThread.getLooper());
                }
            }
        }
        return handler;
    }

    public static int getTimeoutMillis() {
        // A non-positive value falls back to 3000 ms.
        if (timeoutMillis <= 0) {
            timeoutMillis = 3000;
        }
        return timeoutMillis;
    }
}
