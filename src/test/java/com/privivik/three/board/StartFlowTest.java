/*
 * Checks the start-up path against a local HTTP config server: the consent dialog in
 * StartActivity, then LauncherActivity fetching config and opening MainActivity. The server, the
 * list of requested keys and the `answer` field are static and shared by every test. Each test
 * sets `answer` before launching and reads back `keys` and the static fields of AdConfig and
 * AdActivity. `adsOff` clears `keys` and resets those statics after each test, so no test depends
 * on the ad state that an earlier launch left behind.
 */
package com.privivik.three.board;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.privivik.three.board.activity.LauncherActivity;
import com.privivik.three.board.activity.StartActivity;
import com.privivik.three.board.ad.AdActivity;
import com.privivik.three.board.ad.AdConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    private static HttpServer server;
    /** Keys the config server was asked for. */
    private static final List<String> keys = new CopyOnWriteArrayList<>();
    /** The server's JSON answer; null answers HTTP 500. */
    private static volatile String answer;

    @BeforeClass
    public static void serve() throws IOException {
        // Port 0 lets the OS pick a free port, which is later read back from `getAddress()` to
        // build the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m/api/queryConfigByKey", ex -> {
            String body = new String(ex.getRequestBody().readAllBytes(), UTF_8);
            // The request body is a form with a single `key=` field: the prefix is stripped and
            // the rest URL-decoded, so a body of `key=5001` records "5001".
            keys.add(URLDecoder.decode(body.replaceFirst("^key=", ""), "UTF-8"));
            // Reads the volatile field once, so the status, the length and the body all come from
            // the same value even if a test changes it mid-request.
            String a = answer;
            byte[] out = a == null ? new byte[0] : a.getBytes(UTF_8);
            // A null answer gets status 500 with length -1, which means no response body;
            // otherwise it gets 200 with the exact byte count.
            ex.sendResponseHeaders(a == null ? 500 : 200, a == null ? -1 : out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        });
        server.start();
        // App.onCreate gives it to RxHttpManager.
        System.setProperty("board.baseUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/m/");
    }

    @AfterClass
    public static void stop() {
        server.stop(0);
        System.clearProperty("board.baseUrl");
    }

    @After
    public void adsOff() {
        keys.clear();
        // Resets the ad statics to ads off, zero vacation and zero delay, the values the
        // assertions start from.
        AdConfig.adDisable = true;
        AdConfig.vacation = 0;
        AdActivity.WatchVideoDelay = 0;
    }

    /**
     * Builds the config JSON from six inputs; the other four code-id entries are fixed to v2, x3,
     * o4 and t5. The test at 142 traces these into AdConfig: appName becomes the app id, the third
     * argument becomes the splash id, and the fixed entries become the video, dialog, banner and
     * 600x150 banner ids.
     */
    private static String config(int closeAd, int vacation, String huawei, String status, String meizu, String baidu) {
        return "{\"code\":200,\"closeAd\":" + closeAd + ",\"vacation\":" + vacation + ",\"obj\":{\"appName\":\"5001\",\"huawei\":\""
                + huawei + "\",\"vivo\":\"v2\",\"xiaomi\":\"x3\",\"oppo\":\"o4\",\"three\":\"t5\",\"status\":\"" + status
                + "\",\"meizu\":\"" + meizu + "\",\"baidu\":\"" + baidu + "\"}}";
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts LauncherActivity and waits for the screen it opens. */
    private static String launch() throws InterruptedException {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Gives the launcher up to 300 rounds of 100 ms of looper time, about 30 simulated
        // seconds. The 10 ms real sleep lets the HTTP reply arrive from the server thread between
        // rounds.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(launcher).getNextStartedActivity();
            if (next != null) {
                // LauncherActivity must finish itself when it hands off to the next screen.
                assertTrue(launcher.isFinishing());
                return next.getComponent().getClassName();
            }
            Thread.sleep(10);
        }
        fail("LauncherActivity opened nothing");
        return null;
    }

    /**
     * The first start shows the dialog and starts nothing until agree is tapped. A second
     * StartActivity still finds the same dialog as the latest one, meaning no new dialog was
     * shown, and goes straight to LauncherActivity, so agreeing is remembered.
     */
    @Test
    public void firstStartAsksConsentAgreeOpensLauncherAndLaterStartsSkipIt() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LauncherActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertTrue(start.isFinishing());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    /**
     * Disagree finishes StartActivity without starting anything. The next start shows a fresh
     * dialog, so a refusal is not stored.
     */
    @Test
    public void disagreeClosesTheAppAndTheNextStartAsksAgain() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());

        StartActivity again = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    /**
     * The first launch asks by the package name. The last argument, "5", ends up as 5 * 60000 =
     * 300000 in WatchVideoDelay, that is five minutes in milliseconds.
     */
    @Test
    public void configTakesIdsAndRulesThenMainOpensAndTheNextLaunchAsksByAppId() throws Exception {
        answer = config(0, 3, "887", "1", "0", "5");
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(List.of("com.privivik.three.board"), keys);
        assertEquals("5001", AdConfig.getAdAppId());
        assertEquals("887", AdConfig.getSplashCodeId());
        assertEquals("v2", AdConfig.getVideoCodeId());
        assertEquals("x3", AdConfig.getDialogCodeId());
        assertEquals("o4", AdConfig.getBannerCodeId());
        assertEquals("t5", AdConfig.getBannerCodeId_600x150());
        assertFalse(AdConfig.adDisable);
        assertEquals(3, AdConfig.vacation);
        assertEquals(5 * 60000, AdActivity.WatchVideoDelay);

        // The next launch asks by the stored app id; there status "0" with a "1.7" channel entry turns ads off.
        keys.clear();
        answer = config(0, 3, "1.7", "0", "0", "");
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(List.of("5001"), keys);
        assertTrue(AdConfig.adDisable);
        assertEquals(0, AdConfig.vacation);
        // The "1.7" entry from the second answer did not replace the stored splash id, and the
        // empty last field left the 300000 delay unchanged.
        assertEquals("887", AdConfig.getSplashCodeId());
        assertEquals(5 * 60000, AdActivity.WatchVideoDelay);
    }

    @Test
    public void adDisableAndVacationFollowCloseAdChannelStatusAndMeizu() throws Exception {
        // Case 1 shows that closeAd 1 disables ads and zeroes vacation, whatever the vacation
        // field holds. Cases 2 and 3 show that with closeAd -1 the resulting vacation comes from
        // the fifth argument, 2 and 1, rather than from the vacation field of 3. Ads stay on only
        // with status "1" and a non-"1.7" entry.
        Object[][] cases = {
                // closeAd, vacation, huawei (the channel's entry), status, meizu -> adDisable, vacation
                {1, 3, "887", "0", "0", true, 0},
                {-1, 3, "1.7", "0", "2", true, 2},
                {-1, 3, "887", "1", "1", false, 1},
        };
        for (Object[] c : cases) {
            // Resets the stored app id before each case, so every launch asks by the same key.
            AdConfig.setAdAppId("1");
            answer = config((int) c[0], (int) c[1], (String) c[2], (String) c[3], (String) c[4], "x");
            assertEquals(MainActivity.class.getName(), launch());
            assertEquals(c[5], AdConfig.adDisable);
            assertEquals(c[6], AdConfig.vacation);
        }
    }

    /**
     * With the server answering 500, exactly three requests are made before MainActivity opens
     * anyway, with ads left disabled.
     */
    @Test
    public void serverDownTriesThreeTimesThenOpensMain() throws Exception {
        answer = null;
        assertEquals(MainActivity.class.getName(), launch());
        assertEquals(3, keys.size());
        assertTrue(AdConfig.adDisable);
    }
}
