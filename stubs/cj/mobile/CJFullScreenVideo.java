package cj.mobile;

import android.app.Activity;

import cj.mobile.listener.CJFullListener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): a full-screen video that plays through when shown. */
public class CJFullScreenVideo {
    private CJFullListener listener;

    public void loadAd(Activity activity, String slotId, CJFullListener listener) {
        this.listener = listener;
        StandIn.load(slotId, listener, () -> {
        });
    }

    public void showAd(Activity activity) {
        StandIn.later(() -> {
            listener.onShow();
            listener.onVideoStart();
            listener.onVideoEnd();
            listener.onClose();
        });
    }
}
