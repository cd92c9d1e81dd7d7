/*
 * Shows a rewarded video ad when created and reports the outcome to Flutter over the plugin
 * channel. The ad object is a shared singleton. onCreate reads the user id from the intent and
 * then either shows an ad that is already loaded, tells the user that one is still loading, or
 * starts a load whose onLoad callback shows it. Close and error events send an event string and
 * finish the activity, while a reward only sends its event.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJRewardVideo;
import cj.mobile.listener.CJRewardListener;

public class RewardVideoActivity extends AppCompatActivity {

    private String adId;
    private String userId;
    private Activity context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adId = getIntent().getStringExtra("adId");
        userId = getIntent().getStringExtra("userId");
        setContentView(R.layout.activity_reward_video);
        context = this;

        loadRewardVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Registers this activity's listener on the singleton before any show or load, so that
     * callbacks from this request reach this activity.
     */
    private void loadRewardVideo() {
        // 设置激励视频广告监听类
        CJRewardVideo.getInstance().setListener(listener);
        if (CJRewardVideo.getInstance().isValid()) { // 判断广告是否准备好了
            //（可选）设置用户相关信息
            CJRewardVideo.getInstance().setUserId(userId).setExtend("");
            CJRewardVideo.getInstance().showAd(this);
        } else if(CJRewardVideo.getInstance().isLoading()){
            Toast.makeText(this, "请稍等3秒，广告正在拉取中", Toast.LENGTH_SHORT).show();

        }else {
            CJRewardVideo.getInstance().loadAd(Common.RewardVideo);
            Toast.makeText(this, "开始加载广告", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 激励视频回调
     */
    private CJRewardListener listener = new CJRewardListener() {
        @Override
        public void onLoad() {
            // Uses the activity saved in onCreate, because inside this anonymous listener "this"
            // refers to the listener rather than the activity.
            CJRewardVideo.getInstance().showAd(context);
        }

        @Override
        public void onVideoStart() {
        }

        @Override
        public void onShow() {
        }

        @Override
        public void onVideoEnd() {

        }

        @Override
        public void onClose() {
            FlutterPluginAdPlugin.channel.invokeMethod("reward-video-ad-event", "close");
            finish();
        }

        @Override
        public void onReward(String s) {
            // Only sends the event; the activity stays open until onClose or onError finishes it.
            FlutterPluginAdPlugin.channel.invokeMethod("reward-video-ad-event", "reward");
        }

        @Override
        public void onClick() {
        }

        @Override
        public void onError(String s, String s1) {
            Log.e("逍遥城", "onError: " + s + " " +s1);
            FlutterPluginAdPlugin.channel.invokeMethod("reward-video-ad-event", "error");
            finish();
        }
    };
}
