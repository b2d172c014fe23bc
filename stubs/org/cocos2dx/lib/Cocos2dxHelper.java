package org.cocos2dx.lib;

/** Stand-in for the Cocos2d-x engine (not rebuilt here): there is no GL thread, so a task runs at once. */
public class Cocos2dxHelper {
    public static void runOnGLThread(Runnable runnable) {
        // Cocos2d-x instead queues the task to run later on its GL thread.
        runnable.run();
    }
}
