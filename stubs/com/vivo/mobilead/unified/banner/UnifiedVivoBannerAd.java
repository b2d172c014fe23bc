package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.vivo.mobilead.manager.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a banner whose view is a
 * placeholder, white AD on solid blue.
 */
public class UnifiedVivoBannerAd extends StandInAd {
    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        super(params.getPositionId());
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAd() {
        load(listener::onAdFailed, () -> {
            TextView view = new TextView(activity);
            view.setText("AD");
            view.setTextColor(Color.WHITE);
            view.setBackgroundColor(0xFF1565C0);
            view.setGravity(Gravity.CENTER);
            view.setMinHeight(120);
            listener.onAdReady(view);
        });
    }
}
