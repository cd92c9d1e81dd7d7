package com.cynotix.cdwy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import cj.mobile.CJRewardVideo;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.platform.PlatformView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * Plays the Dart side for the tests and the start example: starts the app as Robolectric hosts it
 * (MainApplication, then MainActivity with the plugin attached), sends method calls on
 * "flutter_plugin_ad", creates platform views and reads what reached Dart.
 */
class DartSide {
    final ActivityController<MainActivity> main;
    final DartExecutor dart;

    DartSide() {
        // A fresh process: Robolectric keeps static state between tests, and the reward video is shared.
        CJRewardVideo.getInstance().setListener(null);
        // As on a device, starting an activity that no installed app has fails.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        dart = main.get().getFlutterEngine().getDartExecutor();
        idle();
    }

    /** Runs the main looper through five seconds, long enough for every ad to run its course. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    DartExecutor.Reply call(String method, Object arguments) {
        DartExecutor.Reply reply = dart.sendMethodCall("flutter_plugin_ad", method, arguments);
        idle();
        return reply;
    }

    /** Creation params of the native ad view, as the Dart side sends them. */
    static Map<String, Object> adViewParams(String posId, double width, double height) {
        Map<String, Object> params = new HashMap<>();
        params.put("posId", posId);
        params.put("width", width);
        params.put("height", height);
        return params;
    }

    PlatformView createView(String viewType, Object creationParams) {
        PlatformView view = main.get().getFlutterEngine().getPlatformViewRegistry()
                .createView(main.get(), 1, viewType, creationParams);
        idle();
        return view;
    }

    /** The next activity the app started, or null. */
    static Intent nextStarted() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started != null ? started : StartIfNeededShadow.takeStarted();
    }

    /** Robolectric does not record startActivityIfNeeded: this shadow does, as a device would start it. */
    @Implements(Activity.class)
    public static class StartIfNeededShadow extends ShadowActivity {
        private static Intent started;

        @Implementation
        protected boolean startActivityIfNeeded(Intent intent, int requestCode) {
            started = intent;
            return true;
        }

        static Intent takeStarted() {
            Intent intent = started;
            started = null;
            return intent;
        }
    }

    /** Runs an activity the app started, as Android would, and lets the looper run. */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> launch(Intent intent) throws ClassNotFoundException {
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<Activity> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller;
    }

    /** Clicks the view that shows this text, as a user would. */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        idle();
    }

    List<MethodCall> events() {
        return dart.callsToDart;
    }
}
