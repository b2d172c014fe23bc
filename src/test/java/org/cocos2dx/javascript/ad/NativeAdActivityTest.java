package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.vivo.mobilead.manager.StandInAd;

import org.cocos2dx.javascript.Run;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NativeAdActivityTest {

    @Test
    public void showsTheErrorWithARetry_thenTheAdCard() {
        Run.start();
        String positionId = AdInfo.NativeAD;
        AdInfo.NativeAD = "";
        NativeAdActivity screen = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        assertEquals(1, withText(screen, "广告加载中...").size());

        Run.idle(StandInAd.LOAD_MILLIS);
        assertEquals(1, withText(screen, "广告加载失败: 401").size());

        AdInfo.NativeAD = positionId;
        withText(screen, "重试").get(0).performClick();
        Run.idle(StandInAd.LOAD_MILLIS);
        assertTrue(withText(screen, "重试").isEmpty());
        assertEquals(2, withText(screen, positionId).size()); // the title and the description
    }

    private static ArrayList<View> withText(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
