/*
 * Checks the static VivoAdPlugin.showRewardAd, which uses the activity AppActivity hands it. With
 * nothing ready it logs not ready and loads, then shows once the load answers; after the shown ad
 * closes, the next call goes the same way.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import com.vivo.mobilead.manager.StandInAd;

import org.cocos2dx.javascript.Run;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAdPluginTest {
    private static final String TAG = "VivoAdPluginTYQ";

    @Test
    public void showWithNothingLoadedLoadsThenShowsOnce_aClosedAdIsLoadedAgain() {
        Run.start();
        // Nothing has been loaded for the plugin yet, so this call must take the not-ready path.
        VivoAdPlugin.showRewardAd();
        Run.idle(StandInAd.LOAD_MILLIS);
        assertEquals(1, Collections.frequency(Run.logs(TAG), "广告开始展示"));

        // SHOW_MILLIS lets the first ad close before the second call.
        Run.idle(StandInAd.SHOW_MILLIS);
        VivoAdPlugin.showRewardAd();
        Run.idle(StandInAd.LOAD_MILLIS);
        List<String> logs = Run.logs(TAG);
        // Trace: each of the two calls found no ready ad, giving two 广告未就绪 (ad not ready) logs,
        // and each led to one show, giving two 广告开始展示 (ad started showing) logs.
        assertEquals(2, Collections.frequency(logs, "广告未就绪，请先加载"));
        assertEquals(2, Collections.frequency(logs, "广告开始展示"));
    }
}
