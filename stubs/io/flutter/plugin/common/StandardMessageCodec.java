package io.flutter.plugin.common;

/** Stand-in for the Flutter engine's standard codec (maps, strings, doubles pass as they are). */
public class StandardMessageCodec implements MessageCodec<Object> {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
