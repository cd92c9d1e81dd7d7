/*
 * Shows a splash ad sized to its container and tells Flutter that the splash is over by sending a
 * close event and finishing. Loading waits for the first layout pass while the container still has
 * zero width. Two flags cover a click that opens another page: onClick sets isclick, the following
 * onPause sets isOpenOther so that onClose leaves the activity alone, and the return to onResume
 * finishes it.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import cj.mobile.CJSplash;
import cj.mobile.listener.CJSplashListener;

public class SplashActivity extends Activity {
    CJSplash splash = new CJSplash();
    private FrameLayout flSplash;
    private boolean isOpenOther; // 是否进入了其他页面
    private boolean isclick; // 是否点击了广告

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spalsh);
        flSplash = findViewById(R.id.fl_splash);
        // Before layout the width is still zero, so loading waits for the first global layout,
        // when the real size is known; the listener removes itself so the ad is requested only
        // once.
        if(flSplash.getWidth() == 0){
            flSplash.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    loadSplash(flSplash.getWidth(), flSplash.getHeight());
                    flSplash.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }else{
            loadSplash(flSplash.getWidth(), flSplash.getHeight());
        }

    }

    private  void loadSplash(final int width, final int height){
        splash.loadAd(this, Common.Splash, width, height, new CJSplashListener() {
            @Override
            public void onLoad() {
                splash.showAd(flSplash);
            }

            @Override
            public void onShow() {
            }

            @Override
            public void onClick() {
                Log.e("aaaa", "onClick");
                isclick = true;
            }

            @Override
            public void onError(String s, String s1) {
                finish();
                FlutterPluginAdPlugin.channel.invokeMethod("splash-ad-event", "close");
            }

            @Override
            public void onClose() {
                if(!isOpenOther){
                    finish();
                    FlutterPluginAdPlugin.channel.invokeMethod("splash-ad-event", "close");
                }
                Log.e("aaaa", "onClose");
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passing 0 for both animations turns off the window transition animation.
        overridePendingTransition(0, 0);
        if(isclick){
            isOpenOther = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a page that a clicked ad opened: the splash is finished here, because onClose
        // skipped this once isOpenOther was set.
        if(isclick){
            finish();
            FlutterPluginAdPlugin.channel.invokeMethod("splash-ad-event", "close");
        }
    }
}
