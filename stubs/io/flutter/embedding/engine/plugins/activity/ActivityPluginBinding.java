package io.flutter.embedding.engine.plugins.activity;

import android.app.Activity;

/** Stand-in for the Flutter engine's binding of a plugin to the host activity. */
public interface ActivityPluginBinding {
    Activity getActivity();
}
