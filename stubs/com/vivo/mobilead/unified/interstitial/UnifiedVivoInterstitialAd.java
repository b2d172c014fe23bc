package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;

import com.vivo.mobilead.manager.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): an interstitial, picture or
 * video, that closes SHOW_MILLIS after it is shown.
 */
public class UnifiedVivoInterstitialAd extends StandInAd {
    private final UnifiedVivoInterstitialAdListener listener;

    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        // The activity is ignored in this stub, while the vivo SDK shows the interstitial over it.
        super(params.getPositionId());
        this.listener = listener;
    }

    public void loadAd() {
        load(listener::onAdFailed, listener::onAdReady);
    }

    public void loadVideoAd() {
        loadAd();
    }

    public void showAd() {
        if (takeReady()) {
            listener.onAdShow();
            later(SHOW_MILLIS, listener::onAdClose);
        }
    }
}
