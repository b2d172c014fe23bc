/*
 * Checks the UserDialog that AppActivity opens: back press leaves it open, and tapping agree
 * stores userAgreeStatus, logs onPrivacyAgreed then login under VivoUnionSDK, and finishes the
 * dialog.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;

import com.dy.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserDialogTest {

    @Test
    public void agreeStoresTheFlagTellsTheUnionSdkAndCloses_backDoesNothing() {
        Application app = RuntimeEnvironment.getApplication();
        Run.start();
        // Built from the intent that AppActivity's start queued, as the system would launch it.
        UserDialog dialog = Robolectric.buildActivity(UserDialog.class, shadowOf(app).getNextStartedActivity()).setup().get();

        dialog.onBackPressed();
        // Back must not finish the dialog, so the agreement cannot be skipped that way.
        assertFalse(dialog.isFinishing());

        dialog.findViewById(R.id.user_agree).performClick();
        assertTrue(app.getSharedPreferences("UserData", Context.MODE_PRIVATE).contains("userAgreeStatus"));
        // List.of requires exactly these two entries, in this order.
        assertEquals(List.of("onPrivacyAgreed", "login"), Run.logs("VivoUnionSDK"));
        assertTrue(dialog.isFinishing());
    }
}
