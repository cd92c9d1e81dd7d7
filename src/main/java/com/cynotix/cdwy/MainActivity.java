/*
 * Hosts the Flutter UI in immersive full screen and registers the ad plugin with the engine.
 * onCreate hides the system bars after the base setup, and configureFlutterEngine adds
 * FlutterPluginAdPlugin built with this activity, which the plugin later uses to launch the native
 * ad screens.
 */
package com.cynotix.cdwy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugins.GeneratedPluginRegistrant;

public class MainActivity extends FlutterActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideBottomUIMenu();
    }
    /**
     * 隐藏虚拟按键，并且全屏
     */
    protected void hideBottomUIMenu() {
        // API 12 to 18 can only hide the navigation bar. From API 19 the status bar is hidden too,
        // and IMMERSIVE_STICKY lets a swipe show the bars briefly before they hide again. API 11
        // and below are left unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            View v = this.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //for new api versions.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |  View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(uiOptions);
        }
    }
    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {

        // Generated plugins are registered first; the ad plugin is then added with this activity,
        // so its constructor has the activity before onAttachedToEngine uses it.
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        flutterEngine.getPlugins().add(new FlutterPluginAdPlugin(this));

    }

    private void requestPermissions(){
        // Runtime permission checks apply only from API 23 (SDK_INT > LOLLIPOP_MR1). Below that,
        // install-time grants cover both permissions.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        },
                        0);
            }
        }
    }

}
