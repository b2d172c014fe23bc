/*
 * Tests InsertAd with ads that answer after StandInAd.LOAD_MILLIS and stay shown for SHOW_MILLIS:
 * a ready video interstitial is shown at once, and once it has closed, a new loadVideoAd call must
 * not log its loading message again.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.manager.StandInAd;

import org.cocos2dx.javascript.Run;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InsertAdTest {
    private static final String TAG = "InsertAdTYQ";

    @Test
    public void showsWhenReadyAndIsDroppedOnceClosed() {
        InsertAd ad = new InsertAd();
        ad.initInterstitialAd(Run.start().get());
        // Lets the load started by initInterstitialAd answer before any video load is asked for.
        Run.idle(StandInAd.LOAD_MILLIS);
        ad.loadVideoAd();
        assertEquals(1, Collections.frequency(Run.logs(TAG), "loadVideoAd: 加载视频插屏"));

        // The video interstitial is shown as soon as it is ready, and closes after its display time.
        Run.idle(StandInAd.LOAD_MILLIS + StandInAd.SHOW_MILLIS);
        ad.loadVideoAd();
        // Trace: one ready log comes from the init's load and one from loadVideoAd's load, while
        // the second loadVideoAd call adds no loading log, giving the counts 2 and 1.
        assertEquals(2, Collections.frequency(Run.logs(TAG), "onAdReady: 广告就绪，可展示"));
        assertEquals(1, Collections.frequency(Run.logs(TAG), "loadVideoAd: 加载视频插屏"));
    }
}
