/*
 * Creates a NativeExpressAdView for Common.NativeExpress at width 300 and height 0 for every
 * request, ignoring viewId and args.
 */
package com.cynotix.cdwy;

import android.app.Activity;
import android.content.Context;

import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.platform.PlatformView;
import io.flutter.plugin.platform.PlatformViewFactory;

public class MyCustomActivityFactory extends PlatformViewFactory {

    public MyCustomActivityFactory(MessageCodec<Object> createArgsCodec) {
        super(createArgsCodec);
    }

    @Override
    public PlatformView create(Context context, int viewId, Object args) {
        // The context must be an Activity, or the cast throws ClassCastException.
        return new NativeExpressAdView((Activity) context, Common.NativeExpress, 300, 0);
    }
}
