/*
 * Activity that builds banner request parameters on creation, loads a banner through the ad SDK,
 * and keeps the returned view until showAd places it in the layout's container. Loading and
 * display are separate steps: onAdReady only stores the view, so nothing appears until showAd runs
 * after that callback. The SDK banner object is destroyed before a reload and again in onDestroy.
 */
package org.cocos2dx.javascript.ad;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dy.game.R;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class BannerAdActivity extends AppCompatActivity {
    private UnifiedVivoBannerAd vivoBannerAd;
    private View adView;
    private ViewGroup adContainer;
    AdParams adParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);

        // 初始化广告容器
        adContainer = findViewById(R.id.fl_banner_container);

        // 初始化广告参数
        initAdParams();

        // 拉取横幅广告
        loadAd();
    }

    private void initAdParams() {
        String posId = AdInfo.banner; // 替换为你的广告位ID

        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setWxAppid("YOUR_WECHAT_APPID"); // 替换成APP的微信APPID
        builder.setRefreshIntervalSeconds(30); // 设置广告刷新频率（单位：秒）

        adParams = builder.build();
    }

    private void loadAd() {
        // Destroys any earlier banner instance before replacing it, so repeated calls keep a
        // single live SDK banner.
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
        vivoBannerAd = new UnifiedVivoBannerAd(this, adParams, bannerAdListener);
        vivoBannerAd.loadAd();
    }

    // 广告监听器
    private UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdShow() {
            // 广告展示成功
            Log.d("BannerAd", "广告展示成功");
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            // 广告加载失败，Error包含错误码和错误信息
            Log.e("BannerAd", "加载失败: " + vivoAdError.getMsg());
        }

        @Override
        public void onAdReady(View adView) {
            // 广告拉取成功，adView为广告视图
            BannerAdActivity.this.adView = adView;
        }

        @Override
        public void onAdClick() {
            // 广告被点击
            Log.d("BannerAd", "广告被点击");
        }

        @Override
        public void onAdClose() {
            // 广告已关闭
            Log.d("BannerAd", "广告已关闭");
        }
    };

    // 展示广告
    public void showAd() {
        // Clears the container first so a second call does not stack banners; if no ad has arrived
        // yet, the container is simply left empty.
        adContainer.removeAllViews();
        if (adView != null) {
            adContainer.addView(adView);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁广告位以释放资源
        if (vivoBannerAd != null) {
            vivoBannerAd.destroy();
        }
    }
}
