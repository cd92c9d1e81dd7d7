/*
 * Lets the user load a banner ad into the fl_banner frame with one button and place it with
 * another. The load and show handlers share the isLoad flag: only a successful load sets it, and
 * each show clears it, so show works only after a load has completed.
 */
package com.cynotix.cdwy;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cj.mobile.CJBanner;
import cj.mobile.listener.CJBannerListener;

public class BannerActivity extends AppCompatActivity {

    CJBanner banner = new CJBanner();
    private Context context;
    private FrameLayout flBanner;
    private boolean isLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        context = this;
        flBanner = findViewById(R.id.fl_banner);
    }
    //加载广告
    public void load(View view) {
        isLoad = false;
        // Height is the frame width divided by 3.4 and truncated, so a 1080-pixel frame asks for
        // 1080 x 317; before layout getWidth is 0, so both sizes are 0.
        banner.loadAd(this, Common.Banner, flBanner.getWidth(), (int) (flBanner.getWidth() / 3.4), new CJBannerListener() {
            @Override
            public void onLoad() {
                isLoad = true;
                Toast.makeText(context, "load成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(String s, String s1) {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        });
    }
    //显示广告
    public void show(View view) {
        if (isLoad) {
            // Clearing the flag before showing means a second tap needs a fresh load.
            isLoad = false;
            banner.showAd(flBanner);
        } else {
            Toast.makeText(this, "请先进行load,并等待load成功", Toast.LENGTH_SHORT).show();
        }
    }
    //返回按钮监听
    public void back(View view) {
        finish();
    }
}
