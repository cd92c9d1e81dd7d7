package io.flutter.plugin.common;

/** Stand-in for the Flutter engine's event channel: it keeps the stream handler set for it. */
public class EventChannel {
    private StreamHandler streamHandler;

    public EventChannel(BinaryMessenger messenger, String name) {
    }

    public void setStreamHandler(StreamHandler handler) {
        streamHandler = handler;
    }

    public interface StreamHandler {
    }
}
