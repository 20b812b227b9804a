/*
 * Tests the splash start flow and WebActivity against the in-process AppServer, which serves ad
 * units and switches from JSON files in a per-test folder and records posted forms. The server is
 * started once per class on a free port; before each test the HTTP client is pointed at it and
 * fresh adunits.json and switches.json are written. The agreement test walks the XieYiDialog: its
 * links open WebActivity, cancel finishes the splash, accept clears the first-open flag, and a
 * later start shows no new dialog. The config tests check what the splash stores from the server
 * and that it still reaches MainActivity when a request fails.
 */
package com.cysarix.phoneclone;

import static com.cysarix.phoneclone.TestUi.app;
import static com.cysarix.phoneclone.TestUi.click;
import static com.cysarix.phoneclone.TestUi.started;
import static com.cysarix.phoneclone.TestUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.cysarix.phoneclone.activity.MainActivity;
import com.cysarix.phoneclone.activity.SplashActivity;
import com.cysarix.phoneclone.activity.WebActivity;
import com.cysarix.phoneclone.dialog.XieYiDialog;
import com.cysarix.phoneclone.util.AdUnitUtils;
import com.cysarix.phoneclone.util.CommonDataCacheUtils;
import com.hjq.http.EasyConfig;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import appserver.AppServer;

/** The agreement, the remote config, and WebActivity's review record, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String REVIEW = "review/reviewRecord.do";
    private static final String EVENT = "event/data/upload.do";
    /**
     * Static, so the server started by the first test is reused by the rest; 0 means not started
     * yet.
     */
    private static int port;

    @Rule
    public TemporaryFolder data = new TemporaryFolder();

    @Before
    public void server() throws Exception {
        if (port == 0) {
            // Port 0 asks for any free port, and the port that start returns is the one the client
            // is pointed at.
            port = AppServer.start(0);
        }
        EasyConfig.getInstance().setServer("http://127.0.0.1:" + port + "/");
        // The data folder is repointed each test, so a file deleted in one test is back for the
        // next.
        AppServer.dataDir = data.getRoot();
        // The banner unit is listed only for oppo, so the vivo channel must end up with an empty
        // banner id, as checked later.
        write("adunits.json", "[{channel:'vivo',configCode:'csjID',customParam:'app-1'},"
                + "{channel:'vivo',configCode:'csjRewardAD',customParam:'reward-1'},"
                + "{channel:'vivo',configCode:'oaidcertificate',customParam:'cert-1'},"
                + "{channel:'oppo',configCode:'csjBannerAD',customParam:'other'}]");
        // ConnectPage is off on the server, so a cached true value must be replaced by false.
        write("switches.json", "[{channel:'vivo',configCode:'HomePageBannerA',openFlag:true},"
                + "{channel:'vivo',configCode:'ConnectPage',openFlag:false}]");
    }

    private void write(String name, String json) throws Exception {
        Files.write(new File(data.getRoot(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    private static boolean posted(String path, String oaid) {
        // An empty oaid means none has been stored yet, so it counts as not posted instead of
        // matching forms that lack one.
        return !oaid.isEmpty() && AppServer.received(path).stream().anyMatch(f -> oaid.equals(f.get("oaid")));
    }

    private static void opensMain(SplashActivity splash) {
        // The start is polled with peek, which leaves the intent in place for started to consume.
        until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    private static void clickLink(XieYiDialog dialog, String marker) {
        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            // Finds the span by the exact text it covers, then calls its onClick as a tap would.
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(marker)) {
                span.onClick(content);
                return;
            }
        }
        // No span covers that text, so the test fails with the marker as the message.
        throw new AssertionError(marker);
    }

    @Test
    public void agreement_linksOpenPages_cancelCloses_acceptGoesOn_laterStartSkipsIt() {
        SplashActivity first = Robolectric.buildActivity(SplashActivity.class).setup().get();
        XieYiDialog dialog = (XieYiDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Each link's title extra is its text without the 《》 marks.
        clickLink(dialog, "《用户协议》");
        Intent web = shadowOf(first).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("用户协议", web.getStringExtra("title"));
        clickLink(dialog, "《隐私政策》");
        assertEquals("隐私政策", shadowOf(first).getNextStartedActivity().getStringExtra("title"));
        click(dialog.findViewById(R.id.tv_cancal));
        assertTrue(first.isFinishing());
        // Cancel leaves the first-open flag true, so the next start shows the dialog again.
        assertTrue(CommonDataCacheUtils.getBoolean("fristopen_bool", true));

        SplashActivity second = Robolectric.buildActivity(SplashActivity.class).setup().get();
        XieYiDialog again = (XieYiDialog) ShadowDialog.getLatestDialog();
        click(again.findViewById(R.id.tv_ok));
        // Accept writes the flag false before MainActivity opens.
        assertFalse(CommonDataCacheUtils.getBoolean("fristopen_bool", true));
        opensMain(second);

        SplashActivity later = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the one from the previous start, which proves this start
        // showed none.
        assertSame(again, ShadowDialog.getLatestDialog());
        opensMain(later);
    }

    @Test
    public void remoteConfig_savesUnitsAndSwitches_postsReviewAndStartEvent_opensMain() {
        // With the first-open flag cleared, the splash skips the agreement and goes straight to
        // its requests.
        CommonDataCacheUtils.putBoolean("fristopen_bool", false);
        // Seeded true so the test can see the server's false replace it.
        CommonDataCacheUtils.putBoolean("ConnectPage_bool", true);
        // NEW_TASK | CLEAR_TOP 启动时记录已看协议，于是上传评审记录
        Intent start = new Intent(app(), SplashActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // The oaid is read afresh on each poll, because it may be stored only after the splash has
        // started.
        until(() -> posted(REVIEW, CommonDataCacheUtils.getString("local_oaid", ""))
                && posted(EVENT, CommonDataCacheUtils.getString("local_oaid", "")));
        opensMain(splash);

        // Only vivo entries are applied, so the app id and reward unit come from them.
        assertEquals("app-1", AdUnitUtils.getAppId());
        assertEquals("reward-1", AdUnitUtils.getJiliAdUnitId(0));
        assertEquals("", AdUnitUtils.getBannerAdUnitId(0));
        assertTrue(CommonDataCacheUtils.getBoolean("HomePageBannerA_bool", false));
        assertFalse(CommonDataCacheUtils.getBoolean("ConnectPage_bool", true));
        String oaid = CommonDataCacheUtils.getString("local_oaid", "");
        // The start event is the one posted with priorityType 0.
        assertTrue(AppServer.received(EVENT).stream()
                .anyMatch(f -> oaid.equals(f.get("oaid")) && "0".equals(f.get("priorityType"))));
    }

    @Test
    public void remoteConfig_failedSwitchOrAdUnitRequestStillOpensMain() {
        // Without switches.json the switch request fails, yet the splash must still reach
        // MainActivity and the ad-unit request still stores the app id.
        assertTrue(new File(data.getRoot(), "switches.json").delete());
        CommonDataCacheUtils.putBoolean("fristopen_bool", false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        opensMain(splash);
        assertEquals("app-1", AdUnitUtils.getAppId());

        // a listed network that went away has no capabilities
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).addNetwork(ShadowNetwork.newInstance(9), cm.getActiveNetworkInfo());
        // With the ad-unit file also gone, both requests fail and the splash must still open
        // MainActivity.
        assertTrue(new File(data.getRoot(), "adunits.json").delete());
        opensMain(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    @Test
    public void webPage_marksAgreementSeen_andPostsReviewWithKnownOaid() {
        // A cached oaid lets the review post be matched by a known value.
        CommonDataCacheUtils.putString("local_oaid", "oaid-known");
        Robolectric.buildActivity(WebActivity.class, new Intent(app(), WebActivity.class)
                .putExtra("title", "隐私政策").putExtra("url", "about:blank")).setup();
        until(() -> posted(REVIEW, "oaid-known"));
        // Opening the page also records that the agreement was seen.
        assertTrue(CommonDataCacheUtils.getBoolean("is_look_xieyi", false));
    }
}
