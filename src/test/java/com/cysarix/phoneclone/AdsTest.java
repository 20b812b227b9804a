/*
 * Drives the app's splash, home, hub and linking screens under Robolectric against a local
 * AppServer, and checks ads by counting the ad-show events the server receives. startServer points
 * AppServer at a temporary data directory that holds only adunits.json, and publishes the server's
 * address in the app.server system property. restore puts both back after the class. Each test
 * turns ads on through switches.json or cached boolean flags, takes a baseline from shows, acts,
 * and then polls with until for the count to rise. The baseline is needed because the received log
 * is shared by every test in the class.
 */
package com.cysarix.phoneclone;

import static com.cysarix.phoneclone.TestUi.click;
import static com.cysarix.phoneclone.TestUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cysarix.phoneclone.activity.LinkingActivity;
import com.cysarix.phoneclone.activity.MainActivity;
import com.cysarix.phoneclone.activity.SelectAllFileActivity;
import com.cysarix.phoneclone.activity.SendingActivity;
import com.cysarix.phoneclone.activity.ShowCodeActivity;
import com.cysarix.phoneclone.activity.SplashActivity;
import com.cysarix.phoneclone.activity.SplashUtilsAdvertisementActivity;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import appserver.AppServer;

/** Splash ads, page ads and reward ads through the ad SDK stand-in; shown ads report their ecpm. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /**
     * These hold the values from before startServer replaced them, so restore can put them back; a
     * null sServer means the property was unset.
     */
    private static File sDataDir;
    private static String sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        sDataDir = AppServer.dataDir;
        sServer = System.getProperty("app.server");
        File dir = Files.createTempDirectory("ads").toFile();
        // Only adunits.json is copied, from the directory named by appserver.data or from
        // stubs/appserver when that property is absent; switches.json is written per test by
        // switches.
        Files.copy(new File(System.getProperty("appserver.data", "stubs/appserver"), "adunits.json").toPath(),
                new File(dir, "adunits.json").toPath());
        AppServer.dataDir = dir;
        // The value returned by AppServer.start(0) is used as the port in the base address that
        // the app reads.
        System.setProperty("app.server", "http://127.0.0.1:" + AppServer.start(0) + "/");
    }

    @AfterClass
    public static void restore() {
        AppServer.dataDir = sDataDir;
        if (sServer == null) {
            System.clearProperty("app.server");
        } else {
            System.setProperty("app.server", sServer);
        }
    }

    /** The server's switch list: the given switches on, the rest absent (so off). */
    private static void switches(String... on) throws Exception {
        // Builds a JSON array with one object per code. A comma is added only once the builder
        // holds more than the opening bracket, so switches("A", "B") gives
        // [{..."A"...},{..."B"...}] and switches() gives [].
        StringBuilder json = new StringBuilder("[");
        for (String code : on) {
            json.append(json.length() > 1 ? "," : "").append("{\"configCode\":\"").append(code)
                    .append("\",\"openFlag\":true,\"channel\":\"vivo\"}");
        }
        // Each call overwrites the file, so a test sees only the switches it names.
        Files.write(new File(AppServer.dataDir, "switches.json").toPath(), json.append("]").toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Ad shows of this ad type reported to the server so far. */
    private static int shows(int adType) {
        int n = 0;
        // Counts uploads whose adType equals the given number and whose adEcpm is exactly the
        // string "10.00"; an event with any other ecpm is not counted.
        for (Map<String, String> form : AppServer.received("event/data/upload.do")) {
            if (String.valueOf(adType).equals(form.get("adType")) && "10.00".equals(form.get("adEcpm"))) {
                n++;
            }
        }
        return n;
    }

    /** Runs the main looper (and waits on the server) until the activity starts another; its intent. */
    private static Intent next(Activity a) {
        // A one-element array lets the lambda store what it finds. Once the array is set, the
        // short-circuit stops further calls to getNextStartedActivity, which removes the intent it
        // returns from the shadow's queue.
        Intent[] next = new Intent[1];
        until(() -> next[0] != null || (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    private static SplashActivity startApp() {
        // Every splash test stores fristopen_bool as false before setup() creates, starts and
        // resumes SplashActivity.
        CommonDataCacheUtils.putBoolean("fristopen_bool", false);
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void splash_fullScreenAdShowsThenMain() throws Exception {
        switches("FullScreenAD");
        // The baseline is taken before the activity exists, so the later wait looks for a new type
        // 1 upload rather than one left by an earlier test.
        int before = shows(1);
        SplashActivity splash = startApp();
        assertEquals(MainActivity.class.getName(), next(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // the loaded ad replaced the waiting animation
        assertEquals(View.GONE, splash.findViewById(R.id.gif_anim).getVisibility());
        // The upload may arrive after the navigation, so it is polled rather than asserted at
        // once.
        until(() -> shows(1) > before);
    }

    @Test
    public void splash_doubleFullScreenAdShowsSecondSplashThenMain() throws Exception {
        switches("FullScreenAD", "DoubleFullScreenAD");
        int before = shows(1);
        // With both switches on, the first splash leads to the second splash screen instead of
        // MainActivity.
        Intent second = next(startApp());
        assertEquals(SplashUtilsAdvertisementActivity.class.getName(), second.getComponent().getClassName());
        until(() -> shows(1) > before);

        // It is built from the very intent the first splash started, so it receives whatever
        // extras that intent carries.
        SplashUtilsAdvertisementActivity ad = Robolectric.buildActivity(SplashUtilsAdvertisementActivity.class, second).setup().get();
        assertEquals(MainActivity.class.getName(), next(ad).getComponent().getClassName());
        // before + 1 requires a second type 1 upload, one for each splash screen.
        until(() -> shows(1) > before + 1);
    }

    @Test
    public void home_bannerLandsInContainerAndInterstitialShows() {
        // These ads are turned on through cached flags here, not through switches.json; the test
        // counts type 4 uploads as banners and type 2 uploads as interstitials.
        CommonDataCacheUtils.putBoolean("HomePageBannerA_bool", true);
        CommonDataCacheUtils.putBoolean("HomePageWindowA_bool", true);
        int banners = shows(4);
        int interstitials = shows(2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup container = main.findViewById(R.id.express_container);
        // This passes only once a single view sits in express_container and both counts have
        // risen.
        until(() -> container.getChildCount() == 1 && shows(4) > banners && shows(2) > interstitials);
    }

    @Test
    public void rewardAdClose_continuesHubSendToShowCode() {
        TestUi.clearSelection();
        // The hub's send goes on only over Wi-Fi, so Wi-Fi must be on before the click.
        TestUi.wifiOn();
        CommonDataCacheUtils.putBoolean("FilePageRewardA_bool", true);
        int before = shows(3);
        SelectAllFileActivity hub = Robolectric.buildActivity(SelectAllFileActivity.class).setup().get();
        click(hub, R.id.tv_sub);
        // next runs the main looper until a start appears, so the continuation after the reward ad
        // is awaited rather than expected at once.
        assertEquals(ShowCodeActivity.class.getName(), next(hub).getComponent().getClassName());
        until(() -> shows(3) > before);
    }

    @Test
    public void rewardAdClose_continuesLinkingSendToReceiver() {
        ShadowEnvironment.addExternalDir("sdcard");
        // Storage and location are granted before the click so that the send can reach
        // SendingActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        CommonDataCacheUtils.putBoolean("ConnectPageRewardB_bool", true);
        int before = shows(3);
        LinkingActivity link = Robolectric.buildActivity(LinkingActivity.class,
                new Intent().putExtra("ip_address", "192.168.1.5")).setup().get();
        click(link, R.id.tv_send);
        Intent next = next(link);
        assertEquals(SendingActivity.class.getName(), next.getComponent().getClassName());
        // The ip_address extra given to LinkingActivity is passed unchanged to SendingActivity.
        assertEquals("192.168.1.5", next.getStringExtra("ip_address"));
        until(() -> shows(3) > before);
    }
}
