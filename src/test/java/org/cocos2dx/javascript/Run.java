/*
 * Holds the helpers the tests share, all static and stateless; Robolectric's own state, such as
 * the main looper and ShadowLog, does the keeping.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

/** What the tests share: the start as the host launches it, the main thread's clock and the log. */
public class Run {
    public static ActivityController<AppActivity> start() {
        // setup drives the activity through create, start, post-create, resume and becoming
        // visible, so onCreate's registrations and ad calls are done when it returns.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    public static void idle(long millis) {
        // In Robolectric's paused looper mode, which these tests rely on, delayed tasks wait until
        // this moves the clock; tasks due within millis run, and 0 runs only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static List<String> logs(String tag) {
        // Returns only the messages, in logging order, with levels dropped; the list holds
        // everything logged under the tag since the test began.
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }
}
