package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for the vivo union SDK (a sign-in service, not rebuilt here): it logs each call. */
public class VivoUnionSDK {
    private static final String TAG = "VivoUnionSDK";

    public static void onPrivacyAgreed(Context context) {
        Log.d(TAG, "onPrivacyAgreed");
    }

    public static void login(Activity activity) {
        Log.d(TAG, "login");
    }
}
