package cj.mobile.listener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): the outcome of CJMobileAd.init. */
public interface CJInitListener {
    void initSuccess();

    void initFailed(String message);
}
