package com.vivo.mobilead.manager;

import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.function.Consumer;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what its ads share.
 * A load answers later on the main thread, as a network reply would; a destroyed ad answers no more.
 */
public abstract class StandInAd {
    /** How long a load takes, and how long a shown video or interstitial stays on screen. */
    public static final long LOAD_MILLIS = 500, SHOW_MILLIS = 5000;

    private final String posId;
    private boolean ready;
    private boolean destroyed;

    protected StandInAd(String posId) {
        this.posId = posId;
    }

    /** Fails when the SDK is not up or the position id is empty, else the ad becomes ready. */
    protected void load(Consumer<VivoAdError> failed, Runnable onReady) {
        later(LOAD_MILLIS, () -> {
            if (!VivoAdManager.getInstance().up) {
                failed.accept(new VivoAdError(402, "SDK not initialised"));
            } else if (posId == null || posId.isEmpty()) {
                failed.accept(new VivoAdError(401, "empty position id"));
            } else {
                ready = true;
                onReady.run();
            }
        });
    }

    /** True once for each load that became ready: an ad is shown once. */
    protected boolean takeReady() {
        boolean wasReady = ready;
        ready = false;
        return wasReady;
    }

    protected void later(long millis, Runnable callback) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!destroyed) {
                callback.run();
            }
        }, millis);
    }

    public void destroy() {
        destroyed = true;
    }
}
