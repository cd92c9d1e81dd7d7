package cj.mobile;

import android.app.Activity;

import cj.mobile.listener.CJInterstitialListener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): an interstitial that runs its course when shown. */
public class CJInterstitial {
    private CJInterstitialListener listener;

    public void loadAd(Activity activity, String slotId, CJInterstitialListener listener) {
        this.listener = listener;
        StandIn.load(slotId, listener, () -> {
        });
    }

    public void showAd(Activity activity) {
        StandIn.later(() -> {
            listener.onShow();
            listener.onClose();
        });
    }
}
