package cj.mobile.listener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): the events of a full-screen video. */
public interface CJFullListener extends CJInterstitialListener {
    void onVideoStart();

    void onVideoEnd();
}
