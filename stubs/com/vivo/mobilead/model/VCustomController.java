package com.vivo.mobilead.model;

/** Stand-in for the vivo ad SDK (an ad service, not rebuilt here): what the app lets the SDK use. */
public interface VCustomController {
    boolean isCanUseLocation();

    boolean isCanUsePhoneState();

    boolean isCanUseAndroidId();

    boolean isCanUseIp();
}
