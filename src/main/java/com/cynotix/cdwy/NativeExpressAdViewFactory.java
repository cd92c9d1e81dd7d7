/*
 * Creates native express ad platform views for Flutter: each view's creation arguments arrive as a
 * map, and the slot id and size read from it are passed, with the stored activity, to a new ad
 * view.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.StandardMessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

import java.util.Map;

public class NativeExpressAdViewFactory extends PlatformViewFactory {
    public Activity mActivity;

    public NativeExpressAdViewFactory(Activity activity) {
        super(StandardMessageCodec.INSTANCE);
        mActivity = activity;
    }

    @Override
    public PlatformView create(Context context, int i, Object o) {
        String posID;
        int width;
        int height;
        Map map = (Map) o;
        posID = (String) map.get("posId");
        // The codec must decode these values as Double or the cast throws; the int cast drops the
        // fraction, so 320.7 becomes 320.
        width = (int) ((Double) map.get("width")).floatValue();
        height = (int) ((Double) map.get("height")).floatValue();

        return new NativeExpressAdView(mActivity, posID, width, height);
    }
}
