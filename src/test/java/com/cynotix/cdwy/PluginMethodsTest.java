/*
 * Exercises the plugin's non-ad methods through DartSide: the emulator check, opening WeChat,
 * opening intent URLs, payment and face checks. Each test reads either the reply value or the
 * calls that reached Dart. The shadow in @Config makes startActivityIfNeeded record its intent, so
 * DartSide.nextStarted can return activities started that way as well as ordinary ones.
 */
package com.cynotix.cdwy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

/** JOBS.md 7-12 and 21: the plugin's other methods. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DartSide.StartIfNeededShadow.class)
public class PluginMethodsTest {
    private final DartSide side = new DartSide();

    /**
     * Takes alternating keys and values, e.g. ("url", u) becomes {url=u}; an odd count runs past
     * the array end.
     */
    private static Map<String, Object> arguments(String... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put(pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Test
    public void checkEmulatorTellsDartFromTheBuild() {
        // The default Robolectric build counts as not an emulator, while a generic sdk_gphone
        // fingerprint counts as one, so the calls report false then true.
        side.call("checkEmulator", null);
        ShadowBuild.setFingerprint("generic/sdk_gphone_x86/generic_x86:11/RSR1/1:userdebug/dev-keys");
        side.call("checkEmulator", null);
        assertEquals("[checkEmulator false, checkEmulator true]", side.events().toString());
    }

    @Test
    public void weixinOpensWeChatOnlyWhenInstalled() {
        // With no WeChat package registered, both methods reply "错误" and start nothing.
        assertEquals("错误", side.call("weixin", null).value);
        assertEquals("错误", side.call("weixin2", null).value);

        ComponentName launcher = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Registers WeChat's launcher activity with a launcher filter so the intent resolves.
        // After that, both methods reply "成功" and start LauncherUI with the shortcut extra set to
        // true.
        packages.addActivityIfNotPresent(launcher);
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.addAction(Intent.ACTION_VIEW); // Robolectric matches explicit intents against the filters too
        packages.addIntentFilterForActivity(launcher, main);
        for (String method : new String[]{"weixin", "weixin2"}) {
            assertEquals("成功", side.call(method, null).value);
            Intent started = DartSide.nextStarted();
            assertEquals(launcher, started.getComponent());
            assertTrue(started.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
        }
    }

    @Test
    public void openIntentUrlStartsTheParsedIntentInABrowser() {
        String url = "intent://example.com/page#Intent;scheme=https;package=com.example.browser;end";
        // The intent URL is parsed into an HTTPS data URI, a target package and the APP_BROWSER
        // category. A URL without the closing "end" replies "错误" and starts nothing.
        assertEquals("成功", side.call("open-intent-url", arguments("url", url)).value);
        Intent started = DartSide.nextStarted();
        assertEquals("https://example.com/page", started.getDataString());
        assertEquals("com.example.browser", started.getPackage());
        assertTrue(started.hasCategory("android.intent.category.APP_BROWSER"));

        assertEquals("错误", side.call("open-intent-url", arguments("url", "intent://x#Intent;scheme=https")).value);
        assertNull(DartSide.nextStarted());
    }

    @Test
    public void fuyoupayBuildsTheModelAndThePayResultScreenEndsUnpaid() {
        assertNull(side.call("fuyoupay", null).kind);
        // The pay result screen finishes at once with RESULT_CANCELED.
        ActivityController<WXPayEntryActivity> pay = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
        assertTrue(pay.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay.get()).getResultCode());
    }

    @Test
    public void faceChecksTheIdNumberAndTellsDart() {
        // An 18-character id number with all keys set reports faceSuccess with a non-empty token.
        // A 10-character id, or an empty "sk", reports faceError instead.
        side.call("face", arguments("ak", "a", "sk", "s", "true_name", "n", "id_card_no", "11010119900307123X"));
        String token = (String) side.events().get(0).arguments;
        assertTrue(!token.isEmpty());
        side.call("face", arguments("ak", "a", "sk", "s", "true_name", "n", "id_card_no", "1101011990"));
        side.call("face", arguments("ak", "a", "sk", "", "true_name", "n", "id_card_no", "11010119900307123X"));
        assertEquals("[faceSuccess " + token + ", faceError error, faceError error]", side.events().toString());
    }
}
