package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter engine's application class (the engine is a host program that no
 * registry reached here serves). It adds nothing to Application.
 */
public class FlutterApplication extends Application {
}
