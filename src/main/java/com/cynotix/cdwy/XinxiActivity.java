/*
 * Loads one native express ad on creation and appends the returned view to the activity's root
 * content container; failures are only logged.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import cj.mobile.CJNativeExpress;
import cj.mobile.listener.CJNativeExpressListener;

public class XinxiActivity extends Activity {

    CJNativeExpress nativeExpress = new CJNativeExpress();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xinxi_ad);

        try {
            // The try covers only exceptions thrown while loadAd itself runs; failures reported
            // through onError are logged in that callback instead.
            nativeExpress.loadAd(this, 300, 0, Common.NativeExpress, new CJNativeExpressListener() {
                @Override
                public void onShow(View view) {
                }

                @Override
                public void onClick(View view) {

                }

                // android.R.id.content is the activity's root container, so the ad is appended
                // after the inflated layout rather than placed inside a slot of it.
                @Override
                public void loadSuccess(View view) {
                    ((ViewGroup) findViewById(android.R.id.content)).addView(view);
                }

                @Override
                public void onError(String msg, String errMsg) {
                    Log.e("55555", "onError:加载失败");
                }

                @Override
                public void onClose(View view) {
                }

            });
        } catch (Exception e) {
            Log.e("55555", "MyPlatformView: " + e.getMessage());
        }
    }
}
