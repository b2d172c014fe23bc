/*
 * Drives AppActivity through Robolectric and checks three things: the privacy screen it opens
 * until the user agrees, the foreground and background logs of the lifecycle listener, and the
 * screen on and off broadcasts reaching its receiver.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void opensThePrivacyScreenUntilTheUserAgrees() {
        Run.start();
        // getNextStartedActivity removes the intent it returns, so the later null check sees only
        // what the second start opened.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(UserDialog.class.getName(), next.getComponent().getClassName());

        // The dialog is built from the intent AppActivity sent, and clicking agree stores the flag
        // that the second start checks.
        Robolectric.buildActivity(UserDialog.class, next).setup().get().findViewById(com.dy.game.R.id.user_agree).performClick();
        Run.start();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void logsTheAppGoingToTheBackgroundAndBackOnceEach() {
        ActivityController<AppActivity> start = Run.start();
        ActivityController<UserDialog> dialog = Robolectric.buildActivity(UserDialog.class).setup();
        start.pause().stop();
        dialog.pause().stop();
        dialog.start();

        List<String> logs = Run.logs("AppStateListener");
        // Of the three starts, only the first (AppActivity) and the last (the dialog again) begin
        // with no activity started. Of the two stops, only the dialog's leaves none started, hence
        // the counts 2 and 1.
        assertEquals(2, Collections.frequency(logs, "onActivityStarted: 后台回到前台"));
        assertEquals(1, Collections.frequency(logs, "onActivityStopped: 进入后台"));
    }

    @Test
    public void screenOffAndOnReachTheRegisteredReceiver() {
        Run.start();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // sendBroadcast queues onReceive on the main looper; idling for 0 ms runs both calls, in
        // order, before the log is read.
        Run.idle(0);

        // The match is exact: the first message ends with a space and has none after its colon.
        assertEquals(List.of("handleScreenOff:关闭屏幕 ", "handleScreenOn: 开启屏幕"), Run.logs("ScreenStateReceiver"));
    }
}
