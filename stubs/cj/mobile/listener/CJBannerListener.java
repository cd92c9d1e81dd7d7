package cj.mobile.listener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): the events of a banner ad. */
public interface CJBannerListener extends CJInterstitialListener {
}
