/*
 * Loads a full-screen video ad with one button and plays it with another. isLoad is set only in
 * the load callback and cleared after each show, so show cannot run before a load has finished;
 * the other SDK callbacks are empty.
 */
package com.cynotix.cdwy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJFullScreenVideo;
import cj.mobile.listener.CJFullListener;

public class FullScreenActivity extends AppCompatActivity {
    private CJFullScreenVideo cjFullScreenVideo = new CJFullScreenVideo();
    private Context context;
    private boolean isLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen);
        context = this;
    }
//    加载广告
    public void load(View view) {
        // Resetting the flag when a new load starts makes show wait for this load's onLoad, even
        // if an earlier ad had loaded.
        isLoad = false;
        cjFullScreenVideo.loadAd(this, Common.FullScreenVideo, new CJFullListener(){
            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onLoad() {
                isLoad = true;
                Toast.makeText(context,"load成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoEnd() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        });
    }
//    显示广告
    public void show(View view) {
        if (isLoad){
            cjFullScreenVideo.showAd(this);
            // Cleared after showAd, so each loaded ad is shown at most once from this screen.
            isLoad = false;
        } else {
            Toast.makeText(this, "请先进行load,并等待load成功", Toast.LENGTH_SHORT).show();

        }
    }
    //    返回按钮监听
    public void back(View view) {
        finish();
    }
}
