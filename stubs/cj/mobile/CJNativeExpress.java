package cj.mobile;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import cj.mobile.listener.CJNativeExpressListener;

/**
 * Part of the ad SDK stand-in (an ad service is not rebuilt): a native express ad, handed over as a
 * view that reports onShow once it has been laid out in a window.
 */
public class CJNativeExpress {

    public void loadAd(Activity activity, int width, int height, String slotId, CJNativeExpressListener listener) {
        StandIn.later(() -> {
            if (StandIn.noSlot(slotId)) {
                listener.onError("-1", "empty slot id");
                return;
            }
            View[] ad = new View[1];
            ad[0] = StandIn.adView(activity, width, height, Color.rgb(30, 150, 80), () -> listener.onClick(ad[0]));
            ad[0].addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (v.isAttachedToWindow()) {
                        v.removeOnLayoutChangeListener(this);
                        listener.onShow(v);
                    }
                }
            });
            listener.loadSuccess(ad[0]);
        });
    }
}
