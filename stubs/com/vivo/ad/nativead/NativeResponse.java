package com.vivo.ad.nativead;

import android.view.View;

import com.vivo.mobilead.unified.base.view.VivoNativeAdContainer;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): one loaded native ad. */
public class NativeResponse {
    private final String title;
    private final String desc;
    private VivoNativeAdContainer container;

    public NativeResponse(String title, String desc) {
        this.title = title;
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    /** Keeps the container the app drew the ad in. */
    public void registerView(VivoNativeAdContainer container, View clickView) {
        this.container = container;
    }
}
