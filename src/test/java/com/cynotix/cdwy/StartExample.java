package com.cynotix.cdwy;

import android.content.Intent;

import io.flutter.embedding.engine.dart.DartExecutor;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start example, not part of the plain test run: plays the Dart side. It starts the app, sends
 * each call of -Dcalls ("method key=value ..." separated by "; "; "view TYPE posId=.. width=..
 * height=.." creates a platform view), runs the app's own screens that a call starts, and prints
 * each call's reply, the activity it started and the events that reached Dart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DartSide.StartIfNeededShadow.class)
public class StartExample {
    @Test
    public void run() throws Exception {
        DartSide side = new DartSide();
        for (String line : System.getProperty("calls", "").split(";\\s+")) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            boolean view = words[0].equals("view");
            Map<String, Object> arguments = new HashMap<>();
            for (int i = view ? 2 : 1; i < words.length; i++) {
                String[] pair = words[i].split("=", 2);
                boolean number = view && !pair[0].equals("posId");
                arguments.put(pair[0], number ? (Object) Double.valueOf(pair[1]) : pair[1]);
            }
            int seen = side.events().size();
            Object reply = view ? side.createView(words[1], arguments).getClass().getSimpleName()
                    : side.call(words[0], arguments);
            Intent started = DartSide.nextStarted();
            if (started != null && started.getComponent() != null
                    && started.getComponent().getPackageName().equals(BuildConfig.APPLICATION_ID)) {
                DartSide.launch(started);
            }
            System.out.println("> " + line.trim()
                    + "\n  reply: " + (view ? "view " + reply : reply)
                    + "\n  started: " + (started == null ? "-" : started.toUri(0))
                    + "\n  events: " + side.events().subList(seen, side.events().size()));
        }
    }
}
