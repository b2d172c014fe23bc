/*
 * Tests the banner path with ads that answer after StandInAd.LOAD_MILLIS on the main looper. The
 * banner screen must put the loaded view in its container, BannerAdManager must add one view for
 * two overlapping loads and refuse loads after destroy, and an activity finished during the load
 * must get nothing.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dy.game.R;
import com.vivo.mobilead.manager.StandInAd;

import org.cocos2dx.javascript.Run;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Test
    public void bannerScreenShowsTheLoadedBannerInItsContainer() {
        Run.start();
        BannerAdActivity screen = Robolectric.buildActivity(BannerAdActivity.class).setup().get();
        Run.idle(StandInAd.LOAD_MILLIS);
        // showAd is called only after the load delay has passed, so the banner is ready by then.
        screen.showAd();

        ViewGroup container = screen.findViewById(R.id.fl_banner_container);
        assertEquals(1, container.getChildCount());
        // The ready view is the TextView that UnifiedVivoBannerAd builds, with the text AD.
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
    }

    @Test
    public void managerShowsWhenReady_ignoresOverlappingLoadsAndLoadsAfterDestroy() {
        Activity activity = Run.start().get();
        FrameLayout container = new FrameLayout(activity);
        BannerAdManager manager = new BannerAdManager(activity, container);
        manager.loadAd();
        // The second call comes while the first load is still pending and must be refused with a
        // log, so one view is added, not two.
        manager.loadAd();
        Run.idle(StandInAd.LOAD_MILLIS);
        assertEquals(1, container.getChildCount());

        manager.destroy();
        manager.loadAd();
        // One refusal log from the overlapping call and one from the call after destroy give 2.
        assertEquals(2, Collections.frequency(Run.logs("BannerAd"), "Context无效或广告正在加载中，无法重复加载"));
    }

    @Test
    public void managerShowsNothingForAFinishingActivity() {
        ActivityController<?> start = Run.start();
        FrameLayout container = new FrameLayout(start.get());
        new BannerAdManager(start.get(), container).loadAd();
        // Finishing before the idle means the load answers to an activity that is already
        // finishing, so the container must stay empty.
        start.get().finish();
        Run.idle(StandInAd.LOAD_MILLIS);
        assertEquals(0, container.getChildCount());
    }
}
