/*
 * Holds the app key and ad slot IDs as mutable static strings that the activities, the plugin and
 * the application read when they initialize the SDK or load ads.
 */
package com.cynotix.cdwy;

public class Common {

    public static String AppKey = "YOUR_APP_KEY";

    public static String Splash = "YOUR_SPLASH_ID";

    public static String RewardVideo = "YOUR_REWARD_VIDEO_ID";

    /**
     * RewardVideo1, RewardVideo2 and VideoContent hold the same string as RewardVideo.
     */
    public static String RewardVideo1 = "YOUR_REWARD_VIDEO_ID";
    public static String RewardVideo2 = "YOUR_REWARD_VIDEO_ID";
    public static String VideoContent = "YOUR_REWARD_VIDEO_ID";

    public static String Banner = "YOUR_BANNER_ID";
    public static String Interstitial = "YOUR_INTERSTITIAL_ID";
    public static String FullScreenVideo = "YOUR_FULL_SCREEN_VIDEO_ID" ;
    public static String NativeExpress = "YOUR_NATIVE_EXPRESS_ID";

}
