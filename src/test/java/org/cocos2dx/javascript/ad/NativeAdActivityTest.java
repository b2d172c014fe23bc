/*
 * Runs NativeAdActivity against ads whose load answers after StandInAd.LOAD_MILLIS. With an empty
 * position id it shows the loading text, then the error with code 401 and a retry; after a retry
 * with a real id it shows the ad card. The close button is present in both states and finishes the
 * screen.
 */
package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
    public void showsTheErrorWithARetry_thenTheAdCard_eachWithTheCloseButton() {
        Run.start();
        String positionId = AdInfo.NativeAD;
        // AdInfo.NativeAD is static, so its value is saved to be put back before the retry; an
        // empty id makes the load fail with code 401.
        AdInfo.NativeAD = "";
        NativeAdActivity screen = Robolectric.buildActivity(NativeAdActivity.class).setup().get();
        assertEquals(1, withText(screen, "广告加载中...").size());

        Run.idle(StandInAd.LOAD_MILLIS);
        assertEquals(1, withText(screen, "广告加载失败: 401").size());
        assertNotNull(closeButton(screen));

        AdInfo.NativeAD = positionId;
        withText(screen, "重试").get(0).performClick();
        Run.idle(StandInAd.LOAD_MILLIS);
        assertTrue(withText(screen, "重试").isEmpty());
        // findViewsWithText matches text that contains the string, ignoring case; the title AD
        // <id> #1 and the description An ad for position <id> both hold the id, so 2.
        assertEquals(2, withText(screen, positionId).size()); // the title and the description
        closeButton(screen).performClick();
        assertTrue(screen.isFinishing());
    }

    /** The image the overlay holds beside its content: the close button. */
    private static View closeButton(Activity screen) {
        // Takes the content frame's first child as the overlay; the first ImageView among its
        // direct children is the close button, and null means there is none.
        ViewGroup overlay = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < overlay.getChildCount(); i++) {
            if (overlay.getChildAt(i) instanceof ImageView) {
                return overlay.getChildAt(i);
            }
        }
        return null;
    }

    private static ArrayList<View> withText(Activity screen, String text) {
        ArrayList<View> views = new ArrayList<>();
        // Searching from the decor view covers the whole window, not only the content frame.
        screen.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        return views;
    }
}
