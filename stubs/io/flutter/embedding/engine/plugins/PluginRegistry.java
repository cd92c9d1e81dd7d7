package io.flutter.embedding.engine.plugins;

/** Stand-in for the Flutter engine's plugin registry: add attaches a plugin to the engine. */
public interface PluginRegistry {
    void add(FlutterPlugin plugin);
}
