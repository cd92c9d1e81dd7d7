/*
 * Loads a video content feed on creation and, when the SDK returns it as a fragment, puts that
 * fragment into the fl_content container; a load error is ignored and leaves the container empty.
 */
package com.cynotix.cdwy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cj.mobile.CJVideoContent;
import cj.mobile.listener.CJVideoContentListener;

public class VideoContentActivity extends AppCompatActivity {
    private Fragment fragmentContent;
    private CJVideoContent videoContent = new CJVideoContent();
    private AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_content);
        activity = this;
        if (fragmentContent == null) {
            loadVideoContent();
        }
    }

    private void loadVideoContent() {
        videoContent.loadAd(activity, Common.VideoContent, new CJVideoContentListener() {
            @Override
            public void loadSuccess(Fragment fragment) {
                fragmentContent = fragment;
                // commitAllowingStateLoss lets the callback commit even after the activity's state
                // has been saved, where commit would throw; the change may then be lost on
                // restore.
                activity.getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fl_content, fragmentContent).commitAllowingStateLoss();
            }

            @Override
            public void onError(String s, String s1) {
            }
        });
    }
}
