package cj.mobile;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.listener.CJSplashListener;

/**
 * Part of the ad SDK stand-in (an ad service is not rebuilt): a splash ad that closes itself after
 * a short countdown once shown.
 */
public class CJSplash {
    private static final long COUNTDOWN_MS = 3000;
    private View ad;
    private CJSplashListener listener;

    public void loadAd(Activity activity, String slotId, int width, int height, CJSplashListener listener) {
        this.listener = listener;
        StandIn.load(slotId, listener, () -> ad = StandIn.adView(activity, width, height, Color.rgb(40, 90, 200), listener::onClick));
    }

    public void showAd(ViewGroup container) {
        StandIn.show(container, ad, listener);
        container.postDelayed(listener::onClose, COUNTDOWN_MS);
    }
}
