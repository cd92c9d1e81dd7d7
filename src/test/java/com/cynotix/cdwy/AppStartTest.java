/*
 * Starts the app through DartSide and checks several results. It expects the ad SDK to have been
 * set up at launch: the first "CJMobileAd" log line ends with the app key, and the reward video is
 * already valid. MainActivity must be immersive full screen. The plugin must answer an unknown
 * method with notImplemented, and the "MyCustomActivity" view type must build a
 * NativeExpressAdView.
 */
package com.cynotix.cdwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import cj.mobile.CJRewardVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** JOBS.md 1, 2 and 13: the app starts, and the plugin answers on its channel. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void appInitialisesTheAdSdkAndMainActivityAttachesThePlugin() {
        DartSide side = new DartSide();

        assertTrue(ShadowLog.getLogsForTag("CJMobileAd").get(0).msg.endsWith(Common.AppKey));
        assertTrue(CJRewardVideo.getInstance().isValid());
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                side.main.get().getWindow().getDecorView().getSystemUiVisibility());
        assertEquals("notImplemented", side.call("no-such-method", null).kind);
        assertTrue(side.createView("MyCustomActivity", DartSide.adViewParams(Common.NativeExpress, 300.0, 0.0))
                instanceof NativeExpressAdView);
    }
}
