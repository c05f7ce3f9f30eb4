package com.valsalor.web.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavavia.sdk.openapi.LLSDK;
import com.quavavia.sdklib.auth.CommonActivity;
import com.quavavia.sdklib.common.Global;
import com.quavavia.server.LLServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class GameWebActivityTest {
    private static final String GAME = "http://127.0.0.1:1/game/index.html";

    private Application app;
    private GameWebActivity activity;
    private HttpServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Global.setAppId(null);
        Global.setAppInit(false);
        LLSDK.getInstance().setLLSDKCallback(null);
        LLSDK.getInstance().switchAccount();
        LLServer.setPaid(false);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    private void start(String url) {
        Intent intent = new Intent(app, GameWebActivity.class);
        if (url != null) intent.putExtra(GameWebActivity.INTENT_URL, url);
        activity = Robolectric.buildActivity(GameWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void removeMetaData(String key) {
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.remove(key);
    }

    private static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    private static WebView find(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private String lastUrl() {
        return shadowOf(webView(activity)).getLastLoadedUrl();
    }

    private GameWebActivity.JsBridge bridge() {
        return (GameWebActivity.JsBridge) shadowOf(webView(activity)).getJavascriptInterface("android");
    }

    private WebViewClient client() {
        return shadowOf(webView(activity)).getWebViewClient();
    }

    // --- start and web view (jobs 1, 2, 7, 8, 10)

    @Test
    public void startLoadsIntentUrlWithJsInterfaceAndKeepsAppId() {
        Intent intent = new Intent(app, GameWebActivity.class)
                .putExtra(GameWebActivity.INTENT_URL, GAME).putExtra(GameWebActivity.INTENT_APPID, "1001");
        activity = Robolectric.buildActivity(GameWebActivity.class, intent).setup().get();
        assertEquals(GAME, lastUrl());
        assertNotNull(bridge());
        assertEquals("1001", Global.getAppId());
    }

    @Test
    public void noUrlAnywhereLoadsNothing() {
        removeMetaData("LL_WGU");
        start(null);
        assertNull(webView(activity));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void noAppIdAnywhereFailsInitAndLoadsNothing() {
        removeMetaData("LL_APPID");
        start(GAME);
        assertNull(webView(activity));
        assertFalse(Global.isAppInit());
    }

    @Test
    public void portalUrlOpensCommonActivityAndFinishes() {
        start(null); // the manifest's LL_WGU is the portal URL
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("intent_type", 0));
        CommonActivity common = Robolectric.buildActivity(CommonActivity.class, next).setup().get();
        assertEquals("http://m.game.example", shadowOf(webView(common)).getLastLoadedUrl());
    }

    @Test
    public void paymentSchemesOpenExternallyOtherLinksLoad() {
        start(GAME);
        WebView view = webView(activity);
        assertTrue(client().shouldOverrideUrlLoading(view, "weixin://wap/pay?id=1"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?id=1"), opened.getData());
        assertTrue(client().shouldOverrideUrlLoading(view, "alipays://platformapi/startapp"));
        assertFalse(client().shouldOverrideUrlLoading(view, "http://127.0.0.1:1/game/next.html"));
    }

    @Test
    public void staticFilesAreFetchedOnceThenAnsweredFromCache() throws Exception {
        final AtomicInteger hits = new AtomicInteger();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            hits.incrementAndGet();
            byte[] body = "var game = 1;".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/javascript");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String js = base + "/res/app-" + System.nanoTime() + ".js";
        start(GAME);
        WebView view = webView(activity);

        WebResourceResponse first = client().shouldInterceptRequest(view, js);
        assertEquals("var game = 1;", read(first.getData()));
        assertEquals("application/javascript", first.getMimeType());
        WebResourceResponse second = client().shouldInterceptRequest(view, request(js));
        assertEquals("var game = 1;", read(second.getData()));
        assertEquals(1, hits.get());

        assertNull(client().shouldInterceptRequest(view, request(base + "/api/login")));
        assertEquals(1, hits.get());
    }

    @Test
    public void lifecycleDrivesWebViewAndAudioFocusAndSslErrorsCancel() {
        Intent intent = new Intent(app, GameWebActivity.class).putExtra(GameWebActivity.INTENT_URL, GAME);
        activity = Robolectric.buildActivity(GameWebActivity.class, intent).setup().pause().get();
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(Application.AUDIO_SERVICE));
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, audio.getLastAudioFocusRequest().durationHint);
        assertTrue(shadowOf(webView(activity)).wasOnPauseCalled());
        assertEquals(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW,
                webView(activity).getSettings().getMixedContentMode());

        final boolean[] cancelled = {false};
        client().onReceivedSslError(webView(activity), new SslErrorHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        }, null);
        assertTrue(cancelled[0]);
    }

    // --- the page's android interface over LLSDK (jobs 3, 4, 5, 6, 9)

    @Test
    public void loginAnswersTokenAndUidOfTheSignIn() {
        start(GAME);
        bridge().login("cb1");
        Matcher m = Pattern.compile("javascript:LLBridge\\.lcb\\(\"(\\w+)\",\"(guest_\\w+)\",\"cb1\"\\)").matcher(lastUrl());
        assertTrue(lastUrl(), m.matches());
    }

    @Test
    public void changeAccountCallsBackAndReloadsGame() {
        start(GAME);
        bridge().login("cb1");
        final List<String> loaded = new ArrayList<>(); // the page loads the view reports, in order
        shadowOf(webView(activity)).performSuccessfulPageLoadClientCallbacks();
        webView(activity).setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String url) {
                loaded.add(url);
            }
        });
        bridge().change("cb2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("javascript:LLBridge.scb(\"cb2\")", GAME), loaded);
        bridge().pay("p1", 600, "d", "n", "x", "cb3");
        assertEquals(GAME, lastUrl()); // logged out: no pcb
    }

    @Test
    public void roleCallsBackWithEscapedCallbackId() {
        start(GAME);
        bridge().role(1, 10, 2, "r1", "hero", "zone 1", "a\"b\\c");
        assertEquals("javascript:LLBridge.rcb(\"a\\u0022b\\u005cc\")", lastUrl());
    }

    @Test
    public void payCallsBackOnlyWhenLoggedInAndPaid() {
        start(GAME);
        bridge().pay("p1", 600, "d", "n", "x", "cb0");
        assertEquals(GAME, lastUrl()); // ERR_NO_LOGGED

        bridge().login("cb1");
        String afterLogin = lastUrl();
        bridge().pay("p1", 600, "d", "n", "x", "cb2");
        assertEquals(afterLogin, lastUrl()); // unpaid

        LLServer.setPaid(true);
        bridge().pay("p1", 600, "d", "n", "x", "cb3");
        assertEquals("javascript:LLBridge.pcb(\"\",\"cb3\")", lastUrl());
    }

    @Test
    public void backKeyAsksAndYesFinishes() {
        start(GAME);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    private static WebResourceRequest request(final String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }
}
