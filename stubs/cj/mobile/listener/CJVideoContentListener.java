package cj.mobile.listener;

import androidx.fragment.app.Fragment;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): the outcome of loading video content. */
public interface CJVideoContentListener {
    void loadSuccess(Fragment fragment);

    void onError(String code, String message);
}
