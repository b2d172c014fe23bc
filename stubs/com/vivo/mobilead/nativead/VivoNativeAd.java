package com.vivo.mobilead.nativead;

import android.app.Activity;

import com.vivo.ad.model.AdError;
import com.vivo.ad.nativead.NativeAdListener;
import com.vivo.ad.nativead.NativeResponse;
import com.vivo.mobilead.manager.StandInAd;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): native ads whose title and
 * description are made from the position id.
 */
public class VivoNativeAd extends StandInAd {
    private final NativeAdParams params;
    private final NativeAdListener listener;

    public VivoNativeAd(Activity activity, NativeAdParams params, NativeAdListener listener) {
        super(params.getPositionId());
        this.params = params;
        this.listener = listener;
    }

    public void loadAd() {
        load(error -> listener.onNoAD(new AdError(error.getCode(), error.getMsg())), () -> {
            List<NativeResponse> ads = new ArrayList<>();
            for (int i = 1; i <= params.getAdCount(); i++) {
                ads.add(new NativeResponse("AD " + params.getPositionId() + " #" + i,
                        "An ad for position " + params.getPositionId()));
            }
            listener.onADLoaded(ads);
        });
    }
}
