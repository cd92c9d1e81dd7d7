package cj.mobile;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.listener.CJBannerListener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): a banner ad. */
public class CJBanner {
    private View ad;
    private CJBannerListener listener;

    public void loadAd(Activity activity, String slotId, int width, int height, CJBannerListener listener) {
        this.listener = listener;
        StandIn.load(slotId, listener, () -> ad = StandIn.adView(activity, width, height, Color.rgb(230, 130, 20), listener::onClick));
    }

    public void showAd(ViewGroup container) {
        StandIn.show(container, ad, listener);
    }
}
