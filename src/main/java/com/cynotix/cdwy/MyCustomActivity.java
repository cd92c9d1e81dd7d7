/*
 * An activity that also serves as a Flutter platform view. onCreate builds a frame holding an
 * empty view, requests a native express ad 300 wide with height 0, and appends the ad to that
 * frame when it arrives. getView returns the window's decor view, so the view has this content
 * only after onCreate has run.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import io.flutter.plugin.platform.PlatformView;

public class MyCustomActivity extends Activity implements PlatformView {

    CJNativeExpress nativeExpress = new CJNativeExpress();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntent().getStringExtra("param");

        View view = new View(this);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(view);
        setContentView(frameLayout);


        try {
            // Load failures reported by the SDK and exceptions thrown by loadAd itself are only
            // logged, under the tag "55555".
            nativeExpress.loadAd(this,  300, 0, Common.NativeExpress, new CJNativeExpressListener() {
                @Override
                public void loadSuccess(View adFrameLayout) {
                    frameLayout.addView(adFrameLayout);
                }

                @Override
                public void onError(String s, String s1) {
                    Log.e("55555", "onError:加载失败" );
                }

                @Override
                public void onShow(View adFrameLayout) {

                }

                @Override
                public void onClick(View adFrameLayout) {

                }

                @Override
                public void onClose(View adFrameLayout) {

                }
            });
        } catch (Exception e) {
            Log.e("55555", "MyPlatformView: "+e.getMessage() );
        }
    }

    @Override
    public View getView() {
        return getWindow().getDecorView();
    }

    @Override
    public void dispose() {

    }
}
