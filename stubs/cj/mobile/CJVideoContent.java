package cj.mobile;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cj.mobile.listener.CJVideoContentListener;

/** Part of the ad SDK stand-in (an ad service is not rebuilt): video content, handed over as a placeholder fragment. */
public class CJVideoContent {

    public void loadAd(Activity activity, String slotId, CJVideoContentListener listener) {
        StandIn.later(() -> {
            if (StandIn.noSlot(slotId)) {
                listener.onError("-1", "empty slot id");
            } else {
                listener.loadSuccess(new ContentFragment());
            }
        });
    }

    /** A solid placeholder where the video content would play. */
    public static class ContentFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = new View(inflater.getContext());
            view.setBackgroundColor(Color.rgb(120, 40, 160));
            return view;
        }
    }
}
