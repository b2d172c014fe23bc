/*
 * Manages one banner for a caller-supplied context and container. loadAd requests a banner, the
 * SDK listener posts each callback onto the main thread, and a ready banner is placed into the
 * container automatically. isAdLoading blocks overlapping requests until the SDK reports ready or
 * failure. isDestroyed, together with the activity's own finishing or destroyed state, turns later
 * loads, callbacks and display into no-ops. After destroy the instance holds no references and
 * cannot load again.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAdManager {
    private UnifiedVivoBannerAd vivoBannerAd;
    private View adView;
    private ViewGroup adContainer;
    private AdParams adParams;
    private Context context;
    private Handler mainHandler;
    private boolean isDestroyed = false;
    private boolean isAdLoading = false;

    /**
     * The context must be an Activity because loadAd casts it; the handler is bound to the main
     * looper so posted callbacks can touch views.
     */
    public BannerAdManager(Context context, ViewGroup adContainer) {
        this.context = context;
        this.adContainer = adContainer;
        mainHandler = new Handler(Looper.getMainLooper());
        initAdParams();
    }

    private void initAdParams() {
        String posId = AdInfo.banner;
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setWxAppid("YOUR_WECHAT_APPID");
        builder.setRefreshIntervalSeconds(30);
        adParams = builder.build();
    }

    public void loadAd() {
        // Rejects the call while a request is pending, so a second loadAd before onAdReady or
        // onAdFailed is ignored rather than replacing the banner.
        if (isContextInvalid() || isAdLoading) {
            Log.e("BannerAd", "Context无效或广告正在加载中，无法重复加载");
            return;
        }

        isAdLoading = true;
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd((Activity) context, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    // 广告监听器
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            handleCallback(() -> Log.d("BannerAd", "广告展示成功"));
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // The flag is cleared in the listener itself, before posting, so a new loadAd is
            // allowed even if the posted work is later skipped.
            isAdLoading = false;
            handleCallback(() -> Log.e("BannerAd", "加载失败: " + vivoAdError.getMsg()));
        }

        @Override
        public void onAdReady(View adView) {
            isAdLoading = false;
            handleCallback(() -> {
                BannerAdManager.this.adView = adView;
                showAd();
            });
        }

        @Override
        public void onAdClick() {
            handleCallback(() -> Log.d("BannerAd", "广告被点击"));
        }

        @Override
        public void onAdClose() {
            handleCallback(() -> Log.d("BannerAd", "广告已关闭"));
        }
    };

    /**
     * Validity is checked twice, before posting and again when the runnable runs, because the
     * activity may finish or destroy may be called in between.
     */
    private void handleCallback(Runnable runnable) {
        if (isContextInvalid()) {
            return;
        }
        mainHandler.post(() -> {
            if (!isContextInvalid()) {
                runnable.run();
            }
        });
    }

    private void showAd() {
        if (isContextInvalid()) {
            Log.e("BannerAd", "Context无效，无法展示广告");
            return;
        }
        adContainer.removeAllViews();
        if (adView != null) {
            adContainer.addView(adView);
        }
    }

    public void destroy() {
        isDestroyed = true;
        isAdLoading = false;
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
            vivoBannerAd = null;
        }
        adView = null;
        adContainer = null;
        context = null;
    }

    private boolean isContextInvalid() {
        if (isDestroyed || context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }
}
