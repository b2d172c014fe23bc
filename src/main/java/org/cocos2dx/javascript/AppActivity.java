/*
 * Sets up process-wide hooks first, then the ad classes, then checks the stored privacy agreement;
 * onDestroy releases the two hooks in the reverse of the order they were registered.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;

import org.cocos2dx.javascript.ad.RewardAD;
import org.cocos2dx.javascript.ad.VivoAdPlugin;
import org.cocos2dx.javascript.ad.VivoRewardVideoHelper;

/**
 * The launcher. It registers the app and screen state listeners, starts the ad SDK, hands the
 * activity to the reward video classes whose static calls the game's JS makes, and opens the
 * privacy screen until the user has agreed. The Cocos2d-x engine is not here, so it is a plain
 * Activity.
 */
public class AppActivity extends Activity {
    private static final String TAG = AppActivity.class.getSimpleName();
    /**
     * One listener instance serves the activity's whole life, because
     * unregisterActivityLifecycleCallbacks must get the same object that was registered.
     */
    private final AppStateListener appStateListener = new AppStateListener();
    /**
     * The same holds for the receiver: unregisterReceiver needs the instance given to
     * registerReceiver, or it throws IllegalArgumentException.
     */
    private final ScreenStateReceiver screenStateReceiver = new ScreenStateReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on the Application, so it hears the start and stop of every activity in the
        // process, UserDialog included, not only this one.
        getApplication().registerActivityLifecycleCallbacks(appStateListener);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        // Screen on and off broadcasts reach only receivers registered at run time, so this
        // registration cannot move to the manifest.
        registerReceiver(screenStateReceiver, filter);

        // RewardAD and VivoRewardVideoHelper take the activity through getInstance, and
        // VivoAdPlugin takes it through a static setter; VivoRewardVideoHelperTest relies on the
        // helper's load starting here when it shows after one load delay.
        RewardAD.getInstance(this).initSDK();
        VivoAdPlugin.setCurrentActivity(this);
        VivoRewardVideoHelper.getInstance(this).loadRewardVideo();

        // UserDialog stores userAgreeStatus when the user agrees: its presence is the agreement.
        if (!getSharedPreferences("UserData", MODE_PRIVATE).contains("userAgreeStatus")) {
            Log.d(TAG, "onCreate: 打开隐私协议");
            // Runs on every onCreate until the key exists, so a recreated activity opens the
            // dialog again.
            startActivity(new Intent(this, UserDialog.class));
        }
    }

    @Override
    protected void onDestroy() {
        // Android reports a receiver as leaked if it is still registered when its activity is
        // destroyed; super.onDestroy comes last, after both hooks are released.
        unregisterReceiver(screenStateReceiver);
        getApplication().unregisterActivityLifecycleCallbacks(appStateListener);
        super.onDestroy();
    }
}
