/*
 * Full-screen translucent activity that requests one native ad and draws its own layout for it in
 * code. onCreate builds a root FrameLayout, adds a close button and starts loading, which first
 * shows a loading view. The SDK listener then either renders the first returned ad or shows an
 * error view with a retry button that repeats the load. Both the render and error paths clear the
 * root with removeAllViews and then re-add the close button, so afterwards one close button sits
 * above the content.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.nativead.NativeAdParams;
import com.vivo.mobilead.nativead.VivoNativeAd;
import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

import java.util.List;

public class NativeAdActivity extends Activity {
    private VivoNativeAd mVivoNativeAd;
    /**
     * Root view set as content; every other view in this activity is a child of it, and the render
     * and error paths wipe it wholesale.
     */
    private FrameLayout mAdContainer; // 广告根容器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 全屏遮罩容器
        mAdContainer = new FrameLayout(this);
        mAdContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        // 设置半透明背景
        mAdContainer.setBackgroundColor(0xCC000000);
        setContentView(mAdContainer);
        // 关闭按钮
        addCloseButton();
        loadNativeAd();
    }

    /**
     * 添加关闭按钮
     */
    private void addCloseButton() {
        ImageView closeBtn = new ImageView(this);
        closeBtn.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Closing just finishes the activity; onDestroy then drops the native ad reference.
        closeBtn.setOnClickListener(v -> finish());
        // An 80 by 80 pixel button pinned to the top end corner; the margins push it 40 pixels in
        // from the top and the right edge.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(80, 80, Gravity.TOP | Gravity.END);
        params.setMargins(0, 40, 40, 0);
        mAdContainer.addView(closeBtn, params);
    }

    /**
     * 加载原生广告
     */
    private void loadNativeAd() {
        // 创建广告参数
        NativeAdParams adParams = new NativeAdParams
                .Builder(AdInfo.NativeAD) // 替换为你的广告位ID
                .setAdCount(1)
                .build();

        // 初始化广告实例
        mVivoNativeAd = new VivoNativeAd(this, adParams, new NativeAdListener() {
            @Override
            public void onADLoaded(List<NativeResponse> adList) {
                // An empty list leaves the loading view in place, since neither the render nor the
                // error path runs.
                if (!adList.isEmpty()) {
                    // 展示广告
                    renderAd(adList.get(0));
                }
            }

            @Override
            public void onNoAD(AdError adError) {
                // 广告加载失败
                showErrorView("广告加载失败: " + adError.getErrorCode());
            }

            @Override
            public void onClick(NativeResponse adResponse) {
            }

            @Override
            public void onAdShow(NativeResponse adResponse) {
            }

            @Override
            public void onAdClose() {
            }
        });

        // 先展示加载中视图
        showLoadingView();
        // 拉取广告
        mVivoNativeAd.loadAd();
    }

    /**
     * 展示加载中视图
     */
    private void showLoadingView() {
        // 创建加载中容器
        FrameLayout loadingContainer = new FrameLayout(this);
        loadingContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));
        loadingContainer.setId(View.generateViewId());

        // 加载提示文本
        TextView loadingText = new TextView(this);
        loadingText.setText("广告加载中...");
        loadingText.setTextSize(18);
        loadingText.setTextColor(Color.WHITE);
        loadingText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        loadingContainer.addView(loadingText, textParams);

        // 添加到父容器
        mAdContainer.addView(loadingContainer);
    }

    /**
     * 展示加载失败视图
     */
    private void showErrorView(String errorMsg) {
        // 清空加载中视图
        mAdContainer.removeAllViews();

        // 创建失败容器
        FrameLayout errorContainer = new FrameLayout(this);
        errorContainer.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        // 错误提示文本
        TextView errorText = new TextView(this);
        errorText.setText(errorMsg);
        errorText.setTextSize(16);
        errorText.setTextColor(Color.RED);
        errorText.setGravity(Gravity.CENTER);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        errorContainer.addView(errorText, textParams);

        // 重试按钮
        TextView retryBtn = new TextView(this);
        retryBtn.setText("重试");
        retryBtn.setTextSize(18);
        retryBtn.setTextColor(Color.BLUE);
        retryBtn.setGravity(Gravity.CENTER);
        retryBtn.setBackgroundResource(android.R.drawable.btn_default);
        retryBtn.setOnClickListener(v -> {
            // Removes only the error panel; the close button re-added by this method stays, and
            // loadNativeAd then stacks a new loading view on top.
            mAdContainer.removeView(errorContainer);
            loadNativeAd(); // 重新加载广告
        });
        // A 200 by 100 pixel button centred in the panel, then pushed down from the centre line by
        // its top margin.
        FrameLayout.LayoutParams btnParams = new FrameLayout.LayoutParams(200, 100, Gravity.CENTER);
        btnParams.topMargin = 200; // 偏移到文本下方
        errorContainer.addView(retryBtn, btnParams);

        // 添加到父容器
        mAdContainer.addView(errorContainer);
        addCloseButton();
    }

    /**
     * 渲染广告
     */
    private void renderAd(NativeResponse adResponse) {
        // 清空加载中/失败视图
        mAdContainer.removeAllViews();

        // 创建广告容器
        VivoNativeAdContainer adContainer = new VivoNativeAdContainer(this);
        // Full width, content height and CENTER gravity make the card span the screen and sit
        // vertically centred over the dimmed backdrop.
        adContainer.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER // 居中显示
        ));
        adContainer.setBackgroundColor(Color.WHITE); // 背景色
        adContainer.setPadding(20, 20, 20, 20); // 内边距

        // 创建广告内容容器
        FrameLayout adContent = new FrameLayout(this);
        adContent.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));

        // 标题
        TextView titleView = new TextView(this);
        titleView.setText(adResponse.getTitle());
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        titleParams.topMargin = 10;
        adContent.addView(titleView, titleParams);

        // 描述
        TextView descView = new TextView(this);
        descView.setText(adResponse.getDesc());
        descView.setTextSize(14);
        descView.setTextColor(0xFF666666);
        FrameLayout.LayoutParams descParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        descParams.topMargin = 150;
        adContent.addView(descView, descParams);

        // 图标占位
        ImageView iconView = new ImageView(this);
        iconView.setBackgroundColor(Color.LTGRAY);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(100, 100, Gravity.TOP | Gravity.START);
        iconParams.topMargin = 50;
        adContent.addView(iconView, iconParams);

        // 图文广告图片占位
        ImageView adImage = new ImageView(this);
        adImage.setBackgroundColor(Color.LTGRAY);
        FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(200, 120, Gravity.TOP | Gravity.END);
        imgParams.topMargin = 50;
        adContent.addView(adImage, imgParams);

        // 行动按钮
        TextView cta = new TextView(this);
        cta.setText("查看详情");
        cta.setTextSize(16);
        cta.setTextColor(Color.WHITE);
        cta.setGravity(Gravity.CENTER);
        cta.setBackgroundColor(0xFF4CAF50);
        cta.setPadding(30, 10, 30, 10);
        FrameLayout.LayoutParams ctaParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END
        );
        ctaParams.bottomMargin = 20;
        adContent.addView(cta, ctaParams);

        // 将内容添加到广告容器中
        adContainer.addView(adContent);

        // 注册广告容器
        adResponse.registerView(adContainer, null);

        // 将广告容器添加到父容器
        mAdContainer.addView(adContainer);
        // Added last so the close button is drawn above the ad card.
        addCloseButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVivoNativeAd != null) {
            mVivoNativeAd = null;
        }
    }
}
