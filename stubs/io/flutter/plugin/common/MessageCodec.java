package io.flutter.plugin.common;

/** Stand-in for the Flutter engine's message codec type; the stand-in engine passes values as they are. */
public interface MessageCodec<T> {
}
