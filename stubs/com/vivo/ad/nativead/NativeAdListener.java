package com.vivo.ad.nativead;

import com.vivo.ad.model.AdError;

import java.util.List;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): a native ad's events. */
public interface NativeAdListener {
    void onADLoaded(List<NativeResponse> ads);

    void onNoAD(AdError error);

    void onClick(NativeResponse ad);

    void onAdShow(NativeResponse ad);

    void onAdClose();
}
