package cj.mobile;

import android.app.Activity;

import cj.mobile.listener.CJRewardListener;

/**
 * Part of the ad SDK stand-in (an ad service is not rebuilt): the shared reward video. It is
 * loading from loadAd until the load answers, then valid until it is shown; it may load before any
 * listener is set.
 */
public class CJRewardVideo {
    private static final CJRewardVideo INSTANCE = new CJRewardVideo();
    private CJRewardListener listener;
    private boolean loading;
    private boolean valid;
    private String userId;

    public static CJRewardVideo getInstance() {
        return INSTANCE;
    }

    public CJRewardVideo setMainActivity(Activity activity) {
        return this;
    }

    public void setListener(CJRewardListener listener) {
        this.listener = listener;
    }

    public void loadAd(String slotId) {
        loading = true;
        valid = false;
        StandIn.later(() -> {
            loading = false;
            valid = !StandIn.noSlot(slotId);
            if (listener == null) {
                return;
            }
            if (valid) {
                listener.onLoad();
            } else {
                listener.onError("-1", "empty slot id");
            }
        });
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isLoading() {
        return loading;
    }

    public CJRewardVideo setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public void setExtend(String extend) {
    }

    public void showAd(Activity activity) {
        valid = false;
        CJRewardListener shownTo = listener;
        StandIn.later(() -> {
            shownTo.onShow();
            shownTo.onVideoStart();
            shownTo.onVideoEnd();
            shownTo.onReward(userId);
            shownTo.onClose();
        });
    }
}
