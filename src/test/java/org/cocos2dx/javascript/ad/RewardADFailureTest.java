/*
 * Checks that a reward ad load that fails for an empty position id reaches JS as a single
 * onVideoFail call, read from the log under the bridge's tag.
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

/** Apart from RewardADTest: the singleton keeps the ad, and so the position id, of its first init. */
@RunWith(RobolectricTestRunner.class)
public class RewardADFailureTest {

    @Test
    public void failureWithAnEmptyPositionIdReachesJsAsOnVideoFail() {
        // Set before getInstance and initSDK, with no AppActivity started here, so this is the
        // first init and it takes the empty id.
        AdInfo.vedio = "";
        RewardAD ad = RewardAD.getInstance(Robolectric.buildActivity(Activity.class).setup().get());
        ad.initSDK();
        ad.loadAd();
        // After one load delay the load has answered; StandInAd gives code 401 for an empty id.
        Run.idle(StandInAd.LOAD_MILLIS);

        // Exactly one entry is expected under the bridge's tag: the onVideoFail call, with no
        // success call before it.
        assertEquals(List.of("if(window.onVideoFail) window.onVideoFail();"), Run.logs(Cocos2dxJavascriptJavaBridge.TAG));
    }
}
