/*
 * Checks LogHandlerManager's handler thread: the first handler's tasks run on a thread named
 * csj_ad_log. Once that thread's looper quits, the next getHandler call gives a handler running on
 * csj_init_handle, with a timeout of 3000 ms.
 */
package com.bytedance.sdk.component.log;

import static org.junit.Assert.assertEquals;

import android.os.Handler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LogHandlerManagerTest {

    @Test
    public void runsTasksOnItsOwnThread_aNewOneAfterThatThreadQuits() throws Exception {
        Handler handler = LogHandlerManager.getHandler();
        Thread thread = threadOf(handler);
        assertEquals("csj_ad_log", thread.getName());

        // Quitting the looper lets the thread end, and join waits up to 5 s for that, so the
        // second getHandler call comes after the first thread has died.
        handler.getLooper().quit();
        thread.join(5000);
        assertEquals("csj_init_handle", threadOf(LogHandlerManager.getHandler()).getName());
        assertEquals(3000, LogHandlerManager.getTimeoutMillis());
    }

    /**
     * Finds a handler's thread by running a task on it; the 5 s timeout makes get throw
     * TimeoutException, failing the test rather than hanging if the task never runs.
     */
    private static Thread threadOf(Handler handler) throws Exception {
        CompletableFuture<Thread> ran = new CompletableFuture<>();
        handler.post(() -> ran.complete(Thread.currentThread()));
        return ran.get(5, TimeUnit.SECONDS);
    }
}
