/*
 * Loads and shows a rewarded video through one shared instance tied to the first Activity passed
 * to getInstance. loadVedio starts a load when no ad exists yet, or shows the current ad once the
 * ready flag is set. initRewardAd builds a fresh ad with both listeners and starts loading, and
 * the ready callback shows that ad as soon as it arrives. Failed loads and verified rewards are
 * passed to the game's JavaScript on the GL thread through callTS, and a close or a verified
 * reward starts another load via initRewardAd.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardVedioAD {
    /**
     * Created on the first getInstance call; later calls keep that first Activity even when a
     * different one is passed.
     */
    private static RewardVedioAD instance;
    private Activity context;
    private  static final String TAG = RewardVedioAD.class.getSimpleName()+"/tTYQ";
    private UnifiedVivoRewardVideoAd rewardAd;
    /**
     * Cleared at each load start and set only in onAdReady, so loadVedio calls showAd only on an
     * ad that reported ready.
     */
    private boolean isready = false;
    private AdParams adParams = null;


    public static RewardVedioAD getInstance(Activity context){
        if (instance == null){
            instance = new RewardVedioAD(context);
        }
        return instance;
    }

    private RewardVedioAD(Activity context){
        this.context = context;
    }
    public void initRewardAd(){
        // Resetting first keeps loadVedio from showing while the new ad is still loading.
        isready = false;
        AdParams adParams = new AdParams.Builder(AdInfo.vedio)
                .setVideoPlayMute(false)
                .build();
        // Each call replaces rewardAd, so the inner listeners, which read the outer fields, always
        // act on the newest ad.
        rewardAd = new UnifiedVivoRewardVideoAd(context, adParams, new RewardAdListener());
        Log.d(TAG, "initRewardAd: 开启视频监听");
        //设置视频监听
        rewardAd.setMediaListener(new VideoListener());
        rewardAd.loadAd();
    }

    private class RewardAdListener implements UnifiedVivoRewardVideoAdListener{

        @Override
        public void onAdReady() {
            Log.d(TAG, "激励视频onAdReady: ");
            isready = true;
            // Showing here means a load started by loadVedio plays without a second call from the
            // game.
            rewardAd.showAd(context);
        }

        @Override
        public void onAdFailed(VivoAdError error) {
            Log.d(TAG, "激励视频onAdFailed: "+error.toString());
            // No retry starts here; the next load comes only from another loadVedio call.
            callTS("onVideoFail");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow: 激励视频展示");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick: 激励视频被点击");
        }

        //关闭重装ad
        @Override
        public void onAdClose() {
            Log.d(TAG, "onAdClose: 激励视频被关闭");
            // Closing starts the next load through initRewardAd.
            initRewardAd();
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "onRewardVerify: 激励视频播放成功发放奖励");
            // The reward notice is queued for JS before the next load starts.
            callTS("onVideosuc");
            initRewardAd();

        }
    }

    private class VideoListener implements MediaListener{

        @Override
        public void onVideoStart() {

        }

        @Override
        public void onVideoPause() {

        }

        @Override
        public void onVideoPlay() {

        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.d(TAG, "onVideoError: 视频监听报错"+vivoAdError.toString());
        }

        @Override
        public void onVideoCompletion() {

        }

        @Override
        public void onVideoCached() {

        }

    }

    //TS端调用函数的桥梁
    private void callTS(String functionName) {
        // runOnGLThread queues the script and returns at once, so this method never waits for the
        // JavaScript to run.
        Cocos2dxHelper.runOnGLThread(() -> {

            switch (functionName) {

                case "onVideosuc":
                    try {
                        // The window guard turns the call into a no-op when the game has not
                        // defined the handler.
                        String jsCode = "if(window.onVideosuc) window.onVideosuc();";
                        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                    } catch (Exception e) {
                        Log.e(TAG, "调用TS函数失败: " + e.getMessage());
                    }
                    break;
                case "onVideoFail":
                    try {
                        String jsCode = "if(window.onVideoFail) window.onVideoFail();";
                        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                    } catch (Exception e) {
                        Log.e(TAG, "调用TS函数失败: " + e.getMessage());
                    }
                    break;

                default:
                    // Only the two names above reach JS; any other value just logs.
                    Log.d(TAG,"callTS: 激励视频全局传参有误，请检查");
            }
        });
    }

    public void loadVedio(){
        // Example: first call with no ad runs initRewardAd; a call while loading (isready false)
        // takes neither branch and only logs; a call after ready calls showAd again.
        if(rewardAd == null){
            initRewardAd();
            Log.d(TAG, "loadVedio: 还没加载好");
        }else if (isready){
            rewardAd.showAd(context);
            Log.d(TAG, "loadVedio: 加载好啦展示");
        }
        Log.d(TAG, "loadVedio: 正在加载视频中");
    }
}
