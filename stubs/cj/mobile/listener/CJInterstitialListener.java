package cj.mobile.listener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): the events of a interstitial ad. */
public interface CJInterstitialListener {
    void onLoad();

    void onShow();

    void onClick();

    void onError(String code, String message);

    void onClose();
}
