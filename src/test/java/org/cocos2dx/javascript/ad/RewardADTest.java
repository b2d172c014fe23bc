/*
 * Checks the reward ad path in order: init, load, wait for the load, show, wait for the display
 * time. After that, exactly one onVideosuc call must have reached JS.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.vivo.mobilead.manager.StandInAd;

import org.cocos2dx.javascript.Run;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardADTest {

    @Test
    public void rewardReachesJsAsOnVideosuc() {
        // Uses a plain Activity rather than AppActivity, so no other code has initialised the
        // RewardAD singleton first.
        RewardAD ad = RewardAD.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        ad.initSDK();
        ad.loadAd();
        Run.idle(StandInAd.LOAD_MILLIS);
        ad.showAd();
        // The reward is expected only once SHOW_MILLIS has passed, when the shown video closes.
        Run.idle(StandInAd.SHOW_MILLIS);

        assertEquals(List.of("if(window.onVideosuc) window.onVideosuc();"), Run.logs(Cocos2dxJavascriptJavaBridge.TAG));
    }
}
