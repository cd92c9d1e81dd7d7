package io.flutter.embedding.engine;

import android.app.Activity;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * Stand-in for the Flutter engine (a host program that no registry reached here serves): it holds
 * the messenger to the Dart side and the platform view registry, and attaches plugins to itself
 * and to the activity that runs it.
 */
public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    private final PlatformViewRegistry platformViewRegistry = new PlatformViewRegistry();
    private final PluginRegistry plugins;

    public FlutterEngine(final Activity activity) {
        plugins = new PluginRegistry() {
            @Override
            public void add(FlutterPlugin plugin) {
                plugin.onAttachedToEngine(new FlutterPlugin.FlutterPluginBinding(dartExecutor, platformViewRegistry));
                if (plugin instanceof ActivityAware) {
                    ((ActivityAware) plugin).onAttachedToActivity(() -> activity);
                }
            }
        };
    }

    public PluginRegistry getPlugins() {
        return plugins;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public PlatformViewRegistry getPlatformViewRegistry() {
        return platformViewRegistry;
    }
}
