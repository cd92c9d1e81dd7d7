package cj.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.listener.CJInterstitialListener;

/**
 * Part of the ad SDK stand-in (an ad service is not rebuilt): every answer comes later on the main
 * looper, and an ad is a plain placeholder, a solid shape of the asked width.
 */
final class StandIn {
    private StandIn() {
    }

    static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** Loads for a slot: an empty or null slot id answers onError, else whenLoaded runs, then onLoad. */
    static void load(String slotId, CJInterstitialListener listener, Runnable whenLoaded) {
        later(() -> {
            if (noSlot(slotId)) {
                listener.onError("-1", "empty slot id");
                return;
            }
            whenLoaded.run();
            listener.onLoad();
        });
    }

    static boolean noSlot(String slotId) {
        return slotId == null || slotId.isEmpty();
    }

    /** A width of 0 fills the container; a height of 0 is half the width (200 px when both are 0). */
    static View adView(Context context, int width, int height, int color, Runnable onClick) {
        View view = new View(context);
        view.setBackgroundColor(color);
        view.setLayoutParams(new ViewGroup.LayoutParams(width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : width > 0 ? width / 2 : 200));
        view.setOnClickListener(v -> onClick.run());
        return view;
    }

    /** Places the ad in the container, then answers onShow. */
    static void show(ViewGroup container, View ad, CJInterstitialListener listener) {
        container.removeAllViews();
        container.addView(ad);
        later(listener::onShow);
    }
}
