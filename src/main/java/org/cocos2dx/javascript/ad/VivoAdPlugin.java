/*
 * Static helper that loads a rewarded ad and shows it, deferring the show until loading finishes
 * when needed. showRewardAd shows the held ad if it is marked loaded, otherwise sets showWhenReady
 * and calls loadRewardAd; the ready callback then clears that flag and calls showRewardAd again.
 * All state is static and shared, and setCurrentActivity must be called first because both entry
 * points post to currentActivity's UI thread.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

public class VivoAdPlugin {
    private static final String TAG = VivoAdPlugin.class.getSimpleName()+"TYQ";
    private static Activity currentActivity;
    private static UnifiedVivoRewardVideoAd rewardVideoAd;
    /**
     * Set in onAdReady and cleared in onAdClose, so after a close the next showRewardAd starts a
     * fresh load.
     */
    private static boolean isAdLoaded = false;
    // 加载完成后是否立即展示
    private static boolean showWhenReady = false;

    // 设置当前Activity
    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    // 加载激励广告
    public static void loadRewardAd() {
        currentActivity.runOnUiThread(() -> {
            AdParams adParams =  new AdParams.Builder(AdInfo.vedio).build();
            // Each call replaces rewardVideoAd with a new ad whose listener updates the shared
            // static flags.
            rewardVideoAd = new UnifiedVivoRewardVideoAd(currentActivity, adParams, new UnifiedVivoRewardVideoAdListener() {
                @Override
                public void onAdReady() {
                    Log.d(TAG, "广告加载成功");
                    isAdLoaded = true;
                    if (showWhenReady) {
                        // Clearing the flag before showing keeps a later ready callback from
                        // showing again on its own.
                        showWhenReady = false;
                        showRewardAd();
                    }
                }

                @Override
                public void onAdFailed(VivoAdError error) {
                    // A failed load drops the pending show, so a later load does not show by surprise.
                    showWhenReady = false;
                    Log.e(TAG, "广告加载失败: " + error.getMsg());
                }

                @Override
                public void onAdClick() {
                    Log.d(TAG, "广告被点击");
                }

                @Override
                public void onAdShow() {
                    Log.d(TAG, "广告开始展示");
                }

                @Override
                public void onAdClose() {
                    Log.d(TAG, "广告关闭");
                    isAdLoaded = false;
                }

                @Override
                public void onRewardVerify() {
                    Log.d(TAG, "奖励验证通过");
                }
            });
            rewardVideoAd.loadAd();
        });
    }

    // 展示激励广告
    public static void showRewardAd() {
        currentActivity.runOnUiThread(() -> {
            // Example: first call, nothing loaded, sets showWhenReady and loads; onAdReady then
            // calls back here with isAdLoaded true and the ad is shown.
            if (isAdLoaded && rewardVideoAd != null) {
                rewardVideoAd.showAd(currentActivity);
            } else {
                Log.e(TAG, "广告未就绪，请先加载");
                // 加载完成后再显示广告
                showWhenReady = true;
                // 开始加载广告
                loadRewardAd();
            }
        });
    }
}
