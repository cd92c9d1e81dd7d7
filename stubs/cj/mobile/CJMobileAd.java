package cj.mobile;

import android.content.Context;
import android.util.Log;

import cj.mobile.listener.CJInitListener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): set-up with the app key. */
public class CJMobileAd {
    public static void init(Context context, String appKey, CJInitListener listener) {
        StandIn.later(() -> {
            if (appKey == null || appKey.isEmpty()) {
                listener.initFailed("empty app key");
            } else {
                Log.i("CJMobileAd", "initialised with " + appKey);
                listener.initSuccess();
            }
        });
    }
}
