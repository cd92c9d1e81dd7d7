package cj.mobile.listener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): the events of a reward video. */
public interface CJRewardListener extends CJFullListener {
    void onReward(String requestId);
}
