/*
 * Static strings holding the media ID, the package name and one ad position ID per format; the ad
 * classes read several of them.
 */
package org.cocos2dx.javascript.ad;

public class AdInfo {
    public static String MediaID = "YOUR_MEDIA_ID";
    public static String banner = "YOUR_BANNER_POS_ID";
    public static String InsertAd = "YOUR_INTERSTITIAL_POS_ID";
    public static String vedio = "YOUR_REWARD_VIDEO_POS_ID";
    public static String SplashAd = "YOUR_SPLASH_POS_ID";
    public static String NativeAD = "YOUR_NATIVE_POS_ID";

    public static String PackageName = "com.dy.lcllk.vivo";
}
