/*
 * Wraps one interstitial ad: initInterstitialAd builds parameters from the interstitial position
 * ID, creates the SDK ad with a listener and starts loading, and the listener shows the ad as soon
 * as it is ready. Closing the ad clears the reference, so loadVideoAd and a later show do nothing
 * until initInterstitialAd runs again.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

public class InsertAd {

    private static final String TAG = InsertAd.class.getSimpleName() + "TYQ";

    private UnifiedVivoInterstitialAd interstitialAd;
    private int num = 0;

    public void initInterstitialAd(Activity activity) {

        AdParams adParams = new AdParams.Builder(AdInfo.InsertAd)
                .setWxAppid("YOUR_WECHAT_APPID") // 替换成APP的微信APPID
                .build();

        // The listener captures the activity so onAdReady can show the ad without any further call
        // from the caller.
        interstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                // 广告就绪后直接展示
                showInterstitialAd(activity);
                Log.d(TAG, "onAdReady: 广告就绪，可展示");
            }

            @Override
            public void onAdShow() {
                // 广告展示
            }

            @Override
            public void onAdClick() {
                // 广告被点击
            }

            @Override
            public void onAdClose() {
                interstitialAd = null; // 将插屏广告对象置空
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                Log.d(TAG, "onAdFailed: 插屏广告加载失败"+vivoAdError);
            }
        });

        // 拉取图文插屏广告
        interstitialAd.loadAd();
        Log.d(TAG, "initInterstitialAd: 加载图文广告");
    }

    private void showInterstitialAd(Activity activity) {
        if (interstitialAd != null) {
            interstitialAd.showAd();
        }
    }

    public void loadVideoAd() {
        // Works only while an instance exists; after onAdClose or destroy the reference is null
        // and the call is silently skipped.
        if (interstitialAd != null) {
            interstitialAd.loadVideoAd();
            Log.d(TAG, "loadVideoAd: 加载视频插屏");
        }
    }

    public void destroy() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
