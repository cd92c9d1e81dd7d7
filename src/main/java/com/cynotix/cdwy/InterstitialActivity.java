/*
 * Loads an interstitial as soon as the screen is created and shows it the moment it arrives. It
 * reports to Dart through the plugin's static channel: "error" on a load failure, after finishing
 * this screen, and "close" when the ad is dismissed or the back button is pressed. The plugin must
 * already have attached and set the channel, or these calls throw.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJInterstitial;
import cj.mobile.listener.CJInterstitialListener;

public class InterstitialActivity extends AppCompatActivity {

    CJInterstitial interstitial = new CJInterstitial();
    /**
     * Typed as Activity because the listener passes this field to showAd, and inside the listener
     * "this" refers to the listener itself.
     */
    private Activity context;
    private boolean isLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial);
        context = this;
        load();
    }
//加载广告
    public void load() {
        isLoad = false;
        interstitial.loadAd(this, Common.Interstitial, new CJInterstitialListener() {
            @Override
            public void onError(String s, String s1) {
                finish();
                FlutterPluginAdPlugin.channel.invokeMethod("insert-ad","error" );
            }

            @Override
            public void onLoad() {
                interstitial.showAd(context);
                Toast.makeText(context,"load成功",Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {
                FlutterPluginAdPlugin.channel.invokeMethod("insert-ad","close" );
            }
        });
    }
//显示广告
    public void show(View view) {
        if (isLoad){
            interstitial.showAd(this);
            isLoad =false;
        } else {
            Toast.makeText(this,"请先进行load,并等待load成功",Toast.LENGTH_SHORT).show();
        }
    }
    //返回按钮监听
    public void back(View view) {
        finish();
        FlutterPluginAdPlugin.channel.invokeMethod("insert-ad","close" );
    }
}
