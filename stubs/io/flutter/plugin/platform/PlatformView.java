package io.flutter.plugin.platform;

import android.view.View;

/** Stand-in for the Flutter engine's platform view: an Android view shown in the Flutter screen. */
public interface PlatformView {
    View getView();

    void dispose();
}
