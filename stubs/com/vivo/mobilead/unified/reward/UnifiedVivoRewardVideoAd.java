package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.content.Context;

import com.vivo.mobilead.manager.StandInAd;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.callback.MediaListener;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a reward video that plays for
 * SHOW_MILLIS once shown and completes; the reward and the close follow unless it was destroyed.
 */
public class UnifiedVivoRewardVideoAd extends StandInAd {
    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;

    public UnifiedVivoRewardVideoAd(Context context, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        super(params.getPositionId());
        this.listener = listener;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        load(listener::onAdFailed, listener::onAdReady);
    }

    /**
     * The activity is ignored in this stub, while the vivo SDK plays the video over it.
     */
    public void showAd(Activity activity) {
        if (!takeReady()) {
            return;
        }
        listener.onAdShow();
        if (mediaListener != null) {
            mediaListener.onVideoStart();
        }
        later(SHOW_MILLIS, () -> {
            if (mediaListener != null) {
                mediaListener.onVideoCompletion();
            }
            later(0, () -> {
                listener.onRewardVerify();
                listener.onAdClose();
            });
        });
    }
}
