/*
 * Checks RewardVedioAD.loadVedio with nothing loaded. The ad must show once its load answers and
 * its reward must reach JS once it closes; a call made right after must not show at once, because
 * the next load is still pending.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.vivo.mobilead.manager.StandInAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Run;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVedioADTest {

    @Test
    public void loadVedioShowsTheAdOnceReadyAndTheRewardReachesJs_theNextWaitsForItsLoad() {
        // The same activity is passed to both getInstance calls.
        AppActivity activity = Run.start().get();
        RewardVedioAD.getInstance(activity).loadVedio();
        Run.idle(StandInAd.LOAD_MILLIS);
        // The show log must be present after one load delay, so the ad is shown after the load
        // answers without another call.
        assertTrue(Run.logs("RewardVedioAD/tTYQ").contains("onAdShow: 激励视频展示"));

        Run.idle(StandInAd.SHOW_MILLIS);
        // SHOW_MILLIS later the video has closed; exactly one onVideosuc call, and no failure, is
        // expected.
        assertEquals(List.of("if(window.onVideosuc) window.onVideosuc();"), Run.logs(Cocos2dxJavascriptJavaBridge.TAG));

        RewardVedioAD.getInstance(activity).loadVedio(); // the next ad is still loading
        // 加载好啦展示 means loaded, now showing; the test expects it not to be logged, since no load
        // has answered yet.
        assertFalse(Run.logs("RewardVedioAD/tTYQ").contains("loadVedio: 加载好啦展示"));
    }
}
