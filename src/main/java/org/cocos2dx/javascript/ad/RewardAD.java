/*
 * Singleton that initialises the ad SDK, keeps one rewarded video ready and reports outcomes to
 * the game's script side. initSDK starts SDK initialisation, and only its success callback creates
 * the rewarded ad; loadAd and showAd return early until then. isAdReady is set by onAdReady and
 * cleared on failure or close; it gates both loading and showing, and a close triggers the next
 * load. Reward and failure results go back through the Cocos2d-x JavaScript bridge on the GL
 * thread.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.app.Application;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class RewardAD {
    private static final String TAG = RewardAD.class.getSimpleName() + "TYQ";

    /**
     * Created by the first getInstance call; later calls ignore their argument and keep the first
     * activity.
     */
    private static RewardAD instance;
    private UnifiedVivoRewardVideoAd rewardAd; // 激励视频实例
    private Activity context;
    private boolean isAdReady = false; // 广告就绪状态
    private boolean isSDKInitialized = false;

    /**
     * 单例获取
     */
    public static RewardAD getInstance(Activity context) {
        if (instance == null) {
            instance = new RewardAD(context);
        }
        return instance;
    }


    private RewardAD(Activity context) {
        this.context = context;
    }

    public void initSDK() {
        Log.d(TAG, "initRewardAd:视频初始化");

        // isSDKInitialized becomes true only in the success callback, so a call made while
        // initialisation is still pending starts it again.
        if (isSDKInitialized) {
            return;
        }
        VAdConfig config = new VAdConfig.Builder()
                .setMediaId(AdInfo.MediaID) // 应用ID
                .setDebug(false) // 调试模式关闭
                .setCustomController(new VCustomController() {
                    @Override
                    public boolean isCanUseLocation() {
                        return true;
                    }

                    @Override
                    public boolean isCanUsePhoneState() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseAndroidId() {
                        return true;
                    }

                    @Override
                    public boolean isCanUseIp() {
                        return true;
                    }
                })
                .build();
        // 初始化SDK
        VivoAdManager.getInstance().init((Application) context.getApplicationContext(), config, new VInitCallback() {
            @Override
            public void suceess() {
                // Set before initRewardAd runs; a failed init leaves it false, so every later load
                // or show stays a no-op.
                isSDKInitialized = true;
                // 初始化成功后创建广告实例
                initRewardAd();
                Log.d(TAG, "suceess: 视频初始化完成");

            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Log.d(TAG, "suceess: 视频初始化失败");

            }
        });

    }

    private void initRewardAd() {

        // 构建广告参数
        AdParams adParams = new AdParams.Builder(AdInfo.vedio)
                .setVideoPlayMute(false) // 静音配置
                .build();

        // Each call replaces rewardAd with a fresh instance bound to the stored activity, with
        // both the ad listener and the media listener attached.
        rewardAd = new UnifiedVivoRewardVideoAd(context, adParams, new RewardAdListener());
        Log.d(TAG, "initRewardAd: 开启视频监听");
        rewardAd.setMediaListener(new VideoListener());
    }

    /**
     * 拉取广告
     */
    public void loadAd() {
        if (!isSDKInitialized) {
            return;
        }

        // Builds the ad lazily if no instance exists yet.
        if (rewardAd == null) {
            initRewardAd();
        }
        // 仅在非广告就绪状态下拉取，避免重复加载
        if (!isAdReady) {
            rewardAd.loadAd();
        }
    }

    /**
     * 展示广告，未就绪时重新拉取
     */
    public void showAd() {
        if (!isSDKInitialized) {
            return;
        }

        // initSDK only logs and returns here, because this point is reached only after
        // initialisation succeeded.
        initSDK();
        // Shows only when an ad is ready and the activity is live; otherwise it falls through to
        // loadAd, so the caller must call showAd again after onAdReady has fired.
        if (isAdReady && context != null && !context.isFinishing()) {
            rewardAd.showAd(context);
            return;
        }
        loadAd();
        Log.d(TAG, "showAd:自动尝试重新加载 ");
    }

    /**
     * 检查广告是否就绪
     */
    public boolean isAdReady() {
        return isAdReady;
    }

    // 广告监听
    private class RewardAdListener implements UnifiedVivoRewardVideoAdListener {
        @Override
        public void onAdReady() {
            // 广告就绪
            isAdReady = true;
            Log.d(TAG, "激励视频onAdReady: ");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            isAdReady = false;
            Log.d(TAG, "激励视频onAdFailed: " + vivoAdError.toString());

            // 通知TS加载失败
            callTS("onVideoFail");
        }

        @Override
        public void onAdShow() {
            // 广告展示
            Log.d(TAG, "onAdShow: 激励视频展示");

        }

        @Override
        public void onAdClick() {
            // 广告被点击
            Log.d(TAG, "onAdClick: 激励视频被点击");

        }

        @Override
        public void onAdClose() {
            // 广告被关闭
            isAdReady = false;
            Log.d(TAG, "onAdClose: 激励视频被关闭");

            // isAdReady was cleared just above, so this loadAd actually requests a new ad instead
            // of being skipped.
            loadAd(); // 关闭后重新拉取下一次广告
        }

        @Override
        public void onRewardVerify() {
            // 视频播放完成，发放奖励
            Log.d(TAG, "onRewardVerify: 激励视频播放成功");
            // Sends onVideosuc to script; the failure path sends onVideoFail, and these are the
            // only two names callTS accepts.
            callTS("onVideosuc");

        }


    }

    private class VideoListener implements MediaListener {

        @Override
        public void onVideoStart() {
            // 视频开始播放
        }

        @Override
        public void onVideoPause() {
            // 视频暂停播放
        }

        @Override
        public void onVideoPlay() {
            // 视频继续播放
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            // 视频播放出错
            Log.d(TAG, "onVideoError: 视频监听报错" + vivoAdError.toString());

        }

        @Override
        public void onVideoCompletion() {
            // 视频播放完成
        }

        @Override
        public void onVideoCached() {

        }


    }

    /**
     * 调用TypeScript函数的方法
     *
     * @param functionName 函数名称
     */
    private void callTS(String functionName) {
        // 在GL线程中执行JS调用
        Cocos2dxHelper.runOnGLThread(() -> {
            // Each accepted name maps to a fixed snippet that calls the matching window function
            // only if script has defined it; any other name is just logged.
            switch (functionName) {
                case "onVideosuc":
                    try {
                        // 通过Cocos2dx JS桥接执行TS函数
                        String jsCode = "if(window.onVideosuc) window.onVideosuc();";
                        // Exceptions from evaluation are caught and logged so a script error
                        // cannot escape the GL-thread task.
                        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                    } catch (Exception e) {
                        Log.e(TAG, "调用TS函数失败: " + e.getMessage());
                    }
                    break;
                case "onVideoFail":
                    try {
                        // 通过Cocos2dx JS桥接执行TS函数
                        String jsCode = "if(window.onVideoFail) window.onVideoFail();";
                        Cocos2dxJavascriptJavaBridge.evalString(jsCode);
                    } catch (Exception e) {
                        Log.e(TAG, "调用TS函数失败: " + e.getMessage());
                    }
                    break;
                default:
                    Log.d(TAG, "callTS: 激励视频全局传参有误，请检查");
                    break;
            }
        });
    }
}
