/*
 * A Flutter platform view that inflates ad_view, loads a native express ad for the given slot at
 * construction, and places it in the splash_container frame. Ad events go to Dart on the plugin's
 * static channel under "info-ad-event", so the plugin must be attached before any ad callback
 * fires.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

import io.flutter.plugin.platform.PlatformView;

public class NativeExpressAdView implements PlatformView {

    public final String CHANNEL_NativeExpress = "CJAdChannelPlugin—nativeExpress";
    private String posId;
    private Activity activity;
    private View view;
    private FrameLayout container;
    private int width;
    private int height;

    public NativeExpressAdView(Activity activity, String posId, int width, int height) {
        this.posId = posId;
        this.activity = activity;
        this.width = width;
        this.height = height;
        // Inflated without a parent, because the Flutter embedding attaches the view returned by
        // getView.
        view = LayoutInflater.from(activity).inflate(R.layout.ad_view, null, false);


        container = view.findViewById(R.id.splash_container);

        loadNativeExpress();
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public void dispose() {

    }

    private CJNativeExpress cjNativeExpress = new CJNativeExpress();

    private void loadNativeExpress() {
        // The stored width is passed with a height of 0.
        cjNativeExpress.loadAd(activity, width, 0, posId, new CJNativeExpressListener() {
            @Override
            public void loadSuccess(View adFrameLayout) {
                container.addView(adFrameLayout);
            }

            @Override
            public void onShow(View adFrameLayout) {
                System.out.println("+++++++++loadonShow+++++++++");
                System.out.println(adFrameLayout.getWidth());
                System.out.println(adFrameLayout.getHeight());
                // Sends the rendered size as "width|height", for example "600|400"; both values
                // are 0 if the ad view has not been laid out yet.
                FlutterPluginAdPlugin.channel.invokeMethod("info-ad-event",adFrameLayout.getWidth()+"|"+adFrameLayout.getHeight() );

            }

            @Override
            public void onError(String s, String s1) {
                System.out.println("+++++++++loaderror+++++++++");
                // Load errors and closes both send "close", so Dart cannot tell them apart from
                // this message alone.
                FlutterPluginAdPlugin.channel.invokeMethod("info-ad-event", "close");
            }

            @Override
            public void onClick(View adFrameLayout) {
            }

            @Override
            public void onClose(View adFrameLayout) {

                FlutterPluginAdPlugin.channel.invokeMethod("info-ad-event", "close");

            }
        });


    }


}
