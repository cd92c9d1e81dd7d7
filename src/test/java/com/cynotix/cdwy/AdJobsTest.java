/*
 * Runs the ad-related plugin calls and ad screens under Robolectric and checks the results. Each
 * check looks at what reached Dart, which toasts showed, how the ad views were sized, and whether
 * each screen finished. Calls and platform views go through DartSide, which idles the main looper
 * for five seconds after each call, so delayed ad callbacks have finished before the assertions
 * run. Screens the app starts are run with DartSide.launch; the other screens are built directly
 * and clicked by their button text.
 */
package com.cynotix.cdwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import io.flutter.plugin.common.StandardMessageCodec;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** JOBS.md 3-6 and 14-20: the ad calls from Dart and the ad screens. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    /**
     * JUnit builds one instance per test, so every test gets a fresh MainActivity and a cleared
     * reward video listener.
     */
    private final DartSide side = new DartSide();

    /**
     * Renders the Dart-bound calls as text such as "[splash-ad-event close]", which the assertions
     * compare.
     */
    private String events() {
        return side.events().toString();
    }

    @Test
    public void splashAdShowsInItsContainerAndClosesAfterTheCountdown() throws Exception {
        side.call("splash-ad", null);
        // Launching the started screen idles five seconds, which lets the countdown run out. The
        // screen then finishes and sends exactly one close event.
        Activity splash = DartSide.launch(DartSide.nextStarted()).get();

        assertTrue(splash instanceof SplashActivity);
        assertTrue(splash.isFinishing());
        assertEquals("[splash-ad-event close]", events());
    }

    @Test
    public void splashAdClickedClosesWhenTheUserReturns() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // One second of looper time is enough for the ad to be added to fl_splash and filled to
        // its full size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FrameLayout flSplash = controller.get().findViewById(R.id.fl_splash);
        View ad = flSplash.getChildAt(0);
        assertEquals(flSplash.getWidth(), ad.getWidth());
        assertEquals(flSplash.getHeight(), ad.getHeight());

        ad.performClick();
        // While paused after a click, nothing reaches Dart. Only the resume both finishes the
        // screen and reports close.
        controller.pause();
        DartSide.idle();
        assertEquals("[]", events());
        controller.resume();
        assertTrue(controller.get().isFinishing());
        assertEquals("[splash-ad-event close]", events());
    }

    @Test
    public void rewardVideoShowsPreloadedThenLoadsOnDemand() throws Exception {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("adId", "r1");
        // The first call shows the ad preloaded at app start, and the second has to load one,
        // which shows the toast. Each run reports reward and then close.
        for (int time = 0; time < 2; time++) {
            side.call("reward-video-ad", arguments);
            assertTrue(DartSide.launch(DartSide.nextStarted()).get().isFinishing());
        }
        assertEquals("开始加载广告", ShadowToast.getTextOfLatestToast());
        assertEquals("[reward-video-ad-event reward, reward-video-ad-event close, "
                + "reward-video-ad-event reward, reward-video-ad-event close]", events());
    }

    @Test
    public void rewardVideoWithoutAdIdFailsBeforeTheScreenOpens() {
        // A call without adId gets an error reply, and no activity is started.
        assertEquals("error", side.call("reward-video-ad", new HashMap<>()).kind);
        assertNull(DartSide.nextStarted());
    }

    @Test
    public void insertAdShowsThenCloses() {
        side.call("insert-ad", null);
        assertEquals("[insert-ad close]", events());
    }

    @Test
    public void emptySlotIdsEndInErrorOrClose() {
        String interstitial = Common.Interstitial;
        // Common.Interstitial is static and survives between tests, so it is restored in finally
        // even if the call throws.
        Common.Interstitial = "";
        try {
            side.call("insert-ad", null);
        } finally {
            Common.Interstitial = interstitial;
        }
        // An empty posId makes the native view report close instead of a size.
        side.createView("MyCustomActivity", DartSide.adViewParams("", 300.0, 0.0));
        assertEquals("[insert-ad error, info-ad-event close]", events());
    }

    @Test
    public void videoPageShowsTheVideoContentFragment() throws Exception {
        side.call("video-page", null);
        VideoContentActivity page = (VideoContentActivity) DartSide.launch(DartSide.nextStarted()).get();

        assertNotNull(page.getSupportFragmentManager().findFragmentById(R.id.fl_content).getView());
    }

    @Test
    public void platformViewShowsTheNativeAdAndReportsItsSize() {
        ViewGroup container = side.createView("MyCustomActivity", DartSide.adViewParams(Common.NativeExpress, 300.9, 100.0))
                .getView().findViewById(R.id.splash_container);

        View ad = container.getChildAt(0);
        // A requested width of 300.9 ends up as 300, and the event reports width and height joined
        // by "|".
        assertEquals(300, ad.getWidth());
        assertEquals("[info-ad-event 300|" + ad.getHeight() + "]", events());

        // Even with null creation params and a different view id, the factory's container gets one
        // ad child once the looper runs.
        ViewGroup fromFactory = new MyCustomActivityFactory(StandardMessageCodec.INSTANCE).create(side.main.get(), 2, null)
                .getView().findViewById(R.id.splash_container);
        DartSide.idle();
        assertEquals(1, fromFactory.getChildCount());
    }

    @Test
    public void bannerShowsOncePerLoad() {
        BannerActivity banner = Robolectric.buildActivity(BannerActivity.class).setup().get();
        // Showing before loading only warns with a toast.
        DartSide.click(banner, "显示");
        assertEquals("请先进行load,并等待load成功", ShadowToast.getTextOfLatestToast());

        DartSide.click(banner, "加载");
        assertEquals("load成功", ShadowToast.getTextOfLatestToast());
        DartSide.click(banner, "显示");
        FrameLayout flBanner = banner.findViewById(R.id.fl_banner);
        View ad = flBanner.getChildAt(0);
        assertEquals(flBanner.getWidth(), ad.getWidth());
        // The banner fills the frame's width and is width / 3.4 high, truncated; e.g. a 1020-wide
        // frame gives 300. The two toasts are the warning and the load success.
        assertEquals((int) (flBanner.getWidth() / 3.4), ad.getHeight());
        assertEquals(2, ShadowToast.shownToastCount());

        // A second show after one show warns again, because each load allows one show.
        DartSide.click(banner, "显示");
        assertEquals("请先进行load,并等待load成功", ShadowToast.getTextOfLatestToast());
        DartSide.click(banner, "返回");
        assertTrue(banner.isFinishing());
    }

    @Test
    public void fullScreenVideoShowsOncePerLoad() {
        FullScreenActivity fullScreen = Robolectric.buildActivity(FullScreenActivity.class).setup().get();
        // Same rule as the banner: the early show warns, and after one shown load a second show
        // warns again.
        DartSide.click(fullScreen, "显示");
        DartSide.click(fullScreen, "加载");
        assertEquals("load成功", ShadowToast.getTextOfLatestToast());
        DartSide.click(fullScreen, "显示");
        assertEquals(2, ShadowToast.shownToastCount());

        DartSide.click(fullScreen, "显示");
        assertEquals("请先进行load,并等待load成功", ShadowToast.getTextOfLatestToast());
        DartSide.click(fullScreen, "返回");
        assertTrue(fullScreen.isFinishing());
    }

    @Test
    public void interstitialScreenShowsAtOnceAndBackReportsClose() {
        InterstitialActivity interstitial = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
        // The screen loads and shows its ad on creation, so one close is already reported before
        // any click; Back reports a second close.
        DartSide.idle();
        assertEquals("load成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[insert-ad close]", events());

        DartSide.click(interstitial, "返回");
        assertTrue(interstitial.isFinishing());
        assertEquals("[insert-ad close, insert-ad close]", events());
    }

    @Test
    public void nativeExpressScreenLoadsRowsAndAdsAndClears() {
        NativeExpressActivity screen = Robolectric.buildActivity(NativeExpressActivity.class).setup().get();
        ListView lv = screen.findViewById(R.id.lv);
        FrameLayout flNative = screen.findViewById(R.id.fl_native);

        DartSide.click(screen, "加载数据");
        // Loading fills the list with 21 rows. The first row is an ad row, with fl_ad shown and
        // tv_desc gone.
        assertEquals(21, lv.getAdapter().getCount());
        View firstRow = lv.getAdapter().getView(0, null, lv);
        assertEquals(View.VISIBLE, firstRow.findViewById(R.id.fl_ad).getVisibility());
        assertEquals(View.GONE, firstRow.findViewById(R.id.tv_desc).getVisibility());
        DartSide.click(screen, "加载一条");
        assertEquals(1, flNative.getChildCount());

        // Clearing empties both the list and the single-ad frame.
        DartSide.click(screen, "清空");
        assertEquals(0, lv.getAdapter().getCount());
        assertEquals(0, flNative.getChildCount());
        DartSide.click(screen, "返回");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void xinxiAndMyCustomScreensShowTheNativeAd() {
        Activity xinxi = Robolectric.buildActivity(XinxiActivity.class).setup().get();
        Activity custom = Robolectric.buildActivity(MyCustomActivity.class).setup().get();
        DartSide.idle();

        ViewGroup xinxiContent = xinxi.findViewById(android.R.id.content);
        // In both screens, the ad is the second child of its container and is 300 wide.
        assertEquals(300, xinxiContent.getChildAt(1).getWidth());
        ViewGroup customFrame = (ViewGroup) ((ViewGroup) custom.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(300, customFrame.getChildAt(1).getWidth());
    }
}
