package io.flutter.plugin.platform;

import android.content.Context;

import io.flutter.plugin.common.MessageCodec;

/** Stand-in for the Flutter engine's factory of platform views of one type. */
public abstract class PlatformViewFactory {
    /** The stand-in engine hands creation params over as they are, so no codec is kept. */
    public PlatformViewFactory(MessageCodec<Object> createArgsCodec) {
    }

    public abstract PlatformView create(Context context, int viewId, Object args);
}
