/*
 * Follows VivoRewardVideoHelper through one full cycle, reading only the JS calls logged under the
 * bridge's tag. A shown reward video gives onVideosuc, the preloaded next ad failing gives
 * onVideoFail, and another load follows only after RELOAD_DELAY_MILLIS.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.manager.StandInAd;

import org.cocos2dx.javascript.Run;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoRewardVideoHelperTest {
    private static final String SUCCESS = "if(window.onVideosuc) window.onVideosuc();";
    private static final String FAILURE = "if(window.onVideoFail) window.onVideoFail();";

    @Test
    public void rewardReachesJs_theNextIsPreloaded_aFailureReachesJsAndLoadsAgainAfterAPause() {
        Run.start();
        // AppActivity's onCreate has already asked the helper to load, so one load delay makes
        // that ad ready before the show.
        Run.idle(StandInAd.LOAD_MILLIS);
        VivoRewardVideoHelper.showRewardVideo();
        // Emptied after the show starts and before the next load, so only the load after the
        // reward fails, with code 401 from StandInAd.
        AdInfo.vedio = "";
        // SHOW_MILLIS brings the close and the reward, then LOAD_MILLIS brings the failed answer
        // of the next load.
        Run.idle(StandInAd.SHOW_MILLIS + StandInAd.LOAD_MILLIS);
        assertEquals(List.of(SUCCESS, FAILURE), Run.logs(Cocos2dxJavascriptJavaBridge.TAG));

        // If the failure came at time t, the retry is expected to start at t + RELOAD_DELAY_MILLIS
        // and fail at t + RELOAD_DELAY_MILLIS + LOAD_MILLIS, so nothing new has arrived at t +
        // LOAD_MILLIS.
        Run.idle(StandInAd.LOAD_MILLIS);
        assertEquals(List.of(SUCCESS, FAILURE), Run.logs(Cocos2dxJavascriptJavaBridge.TAG));
        // The clock now stands at t + LOAD_MILLIS + RELOAD_DELAY_MILLIS, when the retry's answer
        // is due, and idleFor also runs tasks due exactly at its end time; the id is still empty,
        // so the retry fails again.
        Run.idle(VivoRewardVideoHelper.RELOAD_DELAY_MILLIS);
        assertEquals(List.of(SUCCESS, FAILURE, FAILURE), Run.logs(Cocos2dxJavascriptJavaBridge.TAG));
    }
}
