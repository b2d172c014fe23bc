/*
 * Keeps a rewarded video ad loaded and shows it on request, reporting rewards and failures to the
 * game's JavaScript. loadRewardVideo destroys any previous ad, builds a new one with sound on and
 * starts loading; showRewardVideo shows whatever ad is held, with no ready check. Closing an ad
 * preloads the next, and a failed load notifies JS and then retries after RELOAD_DELAY_MILLIS on
 * the main looper. The ad and Context are static, so every instance and the static showRewardVideo
 * share them, and the Context must be an Activity for the cast in showRewardVideo.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class VivoRewardVideoHelper {
    private static final String TAG = "VivoRewardVideoTYQ";
    /** How long a failed load waits before the next one. */
    static final long RELOAD_DELAY_MILLIS = 30000;
    private static UnifiedVivoRewardVideoAd rewardVideoAd;
    /**
     * Overwritten by every constructor call, so the latest construction sets the Context for all
     * users, even though getInstance keeps its first instance.
     */
    private static Context context;
    private static VivoRewardVideoHelper instance;

    public static VivoRewardVideoHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new VivoRewardVideoHelper(activity);
        }
        return instance;
    }

    public VivoRewardVideoHelper(Context ctx) {
        context = ctx;
    }

    /** 加载激励视频广告 */
    public void loadRewardVideo() {
        // 销毁已有广告实例
        if (rewardVideoAd != null) {
            // Destroying before replacing the static reference leaves only one ad held here at a
            // time.
            rewardVideoAd.destroy();
        }

        AdParams adParams = new AdParams.Builder(AdInfo.vedio)
                .setVideoPlayMute(false) // 视频音效
                .build();

        rewardVideoAd = new UnifiedVivoRewardVideoAd(context, adParams, new RewardAdListener());
        rewardVideoAd.setMediaListener(new VideoListener());
        rewardVideoAd.loadAd();
    }

    /** 展示激励视频广告 */
    public static void showRewardVideo() {
        // Before the first load the reference is null and the call only logs.
        if (rewardVideoAd != null) {
            rewardVideoAd.showAd((Activity) context);
        }
        Log.d(TAG,"showRewardVideo: cocos端调用视频展示");
    }

    /** 广告状态监听 */
    private class RewardAdListener implements UnifiedVivoRewardVideoAdListener {
        @Override
        public void onAdReady() {
            Log.d(TAG, "广告准备就绪");
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.e(TAG, "加载失败: " + error.getMsg());
            // JS learns of the failure first, then a new load starts after RELOAD_DELAY_MILLIS.
            callTS("onVideoFail");
            // Posting to the main looper runs the retry on the UI thread; example: a failure at
            // time t loads again at t + 30000 ms, and repeated failures repeat this every 30 s.
            new Handler(Looper.getMainLooper())
                    .postDelayed(VivoRewardVideoHelper.this::loadRewardVideo, RELOAD_DELAY_MILLIS); // 失败后重新加载
        }

        @Override
        public void onAdClick() { Log.d(TAG, "广告被点击"); }

        @Override
        public void onAdShow() { Log.d(TAG, "广告展示中"); }

        @Override
        public void onAdClose() { Log.d(TAG, "广告关闭"); loadRewardVideo(); // 关闭后预加载下一个
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "奖励验证成功");
            // No reload here, since the close callback that follows starts it.
            callTS("onVideosuc"); // 通知Cocos2d-x发放奖励
        }
    }

    /** 视频播放监听 */
    private class VideoListener implements MediaListener {
        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "视频播放完成");
            // The ad is still on screen until its close, which preloads the next; a load here
            // would destroy it and lose its reward and close.
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "视频缓存完成");
        }

        @Override
        public void onVideoStart() {}

        @Override
        public void onVideoPause() {}

        @Override
        public void onVideoPlay() {}

        /**
         * Playback errors are not reported here; only load failures reach JS, through onAdFailed.
         */
        @Override
        public void onVideoError(VivoAdError vivoAdError) {}

    }

    /** 回调JS函数 */
    private void callTS(String functionName) {
        // The string is evaluated later on the GL thread; the window guard skips handlers the game
        // has not defined.
        Cocos2dxHelper.runOnGLThread(() -> {
            switch (functionName) {
                case "onVideosuc":
                    Cocos2dxJavascriptJavaBridge.evalString("if(window.onVideosuc) window.onVideosuc();");
                    break;
                case "onVideoFail":
                    Cocos2dxJavascriptJavaBridge.evalString("if(window.onVideoFail) window.onVideoFail();");
                    break;
                default:
                    Log.e(TAG, "未知回调类型: " + functionName);
            }
        });
    }
}
