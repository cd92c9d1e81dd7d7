package cj.mobile.listener;

import android.view.View;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): the events of a native express ad. */
public interface CJNativeExpressListener {
    void loadSuccess(View adView);

    void onError(String code, String message);

    void onShow(View adView);

    void onClick(View adView);

    void onClose(View adView);
}
