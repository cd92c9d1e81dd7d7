package com.cynotix.cdwy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import cj.mobile.CJVideoContent;

/**
 * Video content screen. Loading runs from onCreate only while no content fragment is held.
 */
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
    }
}
