/*
 * Initializes the ad SDK with Common.AppKey once, when the application process starts and before
 * any activity loads an ad; the success and failure callbacks do nothing.
 */
package com.cynotix.cdwy;

import cj.mobile.CJMobileAd;
import cj.mobile.listener.CJInitListener;

import io.flutter.app.FlutterApplication;

public class MainApplication extends FlutterApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        CJMobileAd.init(this, Common.AppKey, new CJInitListener() {
            @Override
            public void initSuccess() {

            }

            @Override
            public void initFailed(String s) {

            }
        });
    }
}
