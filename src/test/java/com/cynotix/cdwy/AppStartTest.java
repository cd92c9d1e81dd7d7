package com.cynotix.cdwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cj.mobile.CJRewardVideo;

import java.util.HashMap;
import java.util.Map;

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
        assertEquals("notImplemented", side.call("no-such-method", null).kind);
        Map<String, Object> params = new HashMap<>();
        params.put("posId", Common.NativeExpress);
        params.put("width", 300.0);
        params.put("height", 0.0);
        assertTrue(side.createView("MyCustomActivity", params) instanceof NativeExpressAdView);
    }
}
