package io.flutter.plugin.common;

/**
 * Stand-in for the Flutter engine's messenger between the platform side and Dart: it routes method
 * calls by channel name, in both directions.
 */
public interface BinaryMessenger {
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    void invokeMethod(String channel, String method, Object arguments);
}
