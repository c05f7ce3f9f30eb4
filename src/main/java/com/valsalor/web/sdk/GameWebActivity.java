/*
 * Runs a web game in a full-screen black WebView and links it to the LLSDK login, payment and role
 * SDK. Startup follows a fixed chain: onCreate reads the URL and app id from the intent and calls
 * initSdk, and only a successful init leads on to resolveGameUrl, then setupWebView, then
 * loadGameUrl, so webView stays null until then. Page scripts call JsBridge, which is exposed as
 * "android". Each bridge method stores its callback id in a field and runs the SDK call on the UI
 * thread. The SDK callbacks answer later through javascript: URLs that call LLBridge functions
 * with ids escaped by jsString, and every lifecycle event is passed on to the SDK.
 */
package com.valsalor.web.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quavavia.sdk.openapi.LLSDK;
import com.quavavia.sdklib.auth.BaseActivity;
import com.quavavia.sdklib.auth.CommonActivity;
import com.quavavia.sdklib.common.Constant.Constants;
import com.quavavia.sdklib.common.Global;
import com.quavavia.sdklib.open.ILLSDKCallback;
import com.quavavia.sdklib.open.ILLSDKInitCallback;
import com.quavavia.sdklib.open.SDKBridge;
import com.quavavia.sdklib.open.reqinfo.OrderReq;
import com.quavavia.sdklib.open.reqinfo.RoleInfoReq;
import com.quavavia.sdklib.open.respinfo.UserResp;
import com.quavavia.sdklib.utils.LLLog;
import com.quavavia.sdklib.utils.StringUtils;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

public class GameWebActivity extends BaseActivity {
    private final String TAG = this.getClass().getSimpleName();

    private LinearLayout rootLayout;

    private WebView webView;
    /**
     * Extra keys read in onCreate. Either extra may be missing: the URL is then fetched from the
     * SDK after init, and Global's app id is left as it was.
     */
    public static final String INTENT_URL = "intent_url";
    public static final String INTENT_APPID = "intent_appid";
    private String gameUrl;
    private String appId;

    /**
     * Callback ids sent in by the page. Each bridge call overwrites its field, so only the latest
     * id of each kind is kept, and the SDK callbacks read them back when they answer the page.
     */
    private String loginCallbackId;
    private String logoutCallbackId;
    private String payCallbackId;
    /**
     * Used only to take transient focus in onPause and release it in onResume; the listener
     * ignores every focus change.
     */
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keep the screen on while the game is shown
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        rootLayout.setBackgroundColor(Color.BLACK);
        setContentView(rootLayout);
        setFinishOnTouchOutside(false);

        Intent intent = getIntent();
        if(intent!=null){
            gameUrl = intent.getStringExtra(INTENT_URL);
            appId = intent.getStringExtra(INTENT_APPID);
        }
        LLLog.e(TAG,"[LLWEBSDK]-Game web url ："+gameUrl+" appid:"+appId);

        // An empty or missing app id leaves Global's app id untouched.
        if(!StringUtils.isEmpty(appId)) Global.setAppId(appId);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
            public void onAudioFocusChange(int focusChange) {
            }
        };
        // Everything after this waits for the init callback; a failed init leaves a black screen
        // with no WebView.
        initSdk();
    }

    private void resolveGameUrl(){
        // A URL from the intent takes priority. Otherwise the SDK supplies one, and if that is
        // empty too the method returns without building a WebView.
        if (TextUtils.isEmpty(gameUrl)) {
            String url = SDKBridge.get().getWGU();
            if (StringUtils.isEmpty(url)) return;
            gameUrl = url;
            LLLog.e(TAG, "[LLWEBSDK]-game url:" + gameUrl);
            // These two exact URLs are never loaded here: they are handed to CommonActivity with
            // intent_type 2, and this activity finishes.
            if (null != gameUrl && (gameUrl.equals("http://m.game.example") || gameUrl.equals("https://m.game.example"))) {
                Intent intent = new Intent(GameWebActivity.this,CommonActivity.class)
                        .putExtra("intent_type",2)
                        .putExtra("intent_url",gameUrl);
                startActivity(intent);
                finish();
                return;
            }
        }
        setupWebView();
    }

    private void initSdk() {
        LLSDK.getInstance().initSDK(this, new ILLSDKInitCallback() {
            @Override
            public void onInitResponse(int code, String msg) {
                LLLog.e(TAG,"[LLWEBSDK]-init code:"+code+" msg:"+msg);
                // Any other code is only logged, so startup stops here.
                if(code == Constants.RespCode.SUCCESS){
                    resolveGameUrl();
                }
            }
        });
        // Registered as soon as initSDK is called, not after it succeeds, so callbacks can arrive
        // before webView exists; that is why most handlers check it for null.
        LLSDK.getInstance().setLLSDKCallback(new ILLSDKCallback() {
            @Override
            public void onLoginSuccess(UserResp userResp) {
                LLLog.e(TAG,"[LLWEBSDK]-login success");
                if (userResp != null && webView != null) {
                    String token = userResp.getToken();
                    String uid = userResp.getUid();
                    // Sends the token, the uid and the id stored by JsBridge.login to
                    // LLBridge.lcb. Each is escaped so a quote or backslash cannot end the string
                    // literal early.
                    webView.loadUrl("javascript:LLBridge.lcb(\""+jsString(token)+"\",\""+jsString(uid)+"\",\""+jsString(loginCallbackId)+"\")");
                }
            }

            @Override
            public void onLoginFailure(int code, String msg) {
                // The page gets no callback on login failure; only a log line is written.
                LLLog.e(TAG,"[LLWEBSDK]-login failed"+code+" "+msg);
            }

            @Override
            public void onLogout() {
                LLLog.e(TAG,"[LLWEBSDK]-logout");
                // Answers the id stored by JsBridge.change, then reloads the game URL, which also
                // installs a new WebViewClient.
                webView.loadUrl("javascript:LLBridge.scb(\""+jsString(logoutCallbackId)+"\")");
                loadGameUrl();
            }

            @Override
            public void onPayResponse() {
                LLLog.e(TAG,"[LLWEBSDK]-pay response");
                if(webView!=null){
                    // The first argument is always an empty string, since onPayResponse receives
                    // no data.
                    webView.loadUrl("javascript:LLBridge.pcb(\"\",\""+jsString(payCallbackId)+"\")");
                }
            }

            @Override
            public void onPayFailure(int code, String msg) {
                LLLog.e(TAG,"[LLWEBSDK]-pay failed");
            }
        });
    }

    private void setupWebView() {

        // Created only on this path, after a successful init and with a non-empty URL; it fills
        // the black root layout.
        webView = new WebView(GameWebActivity.this);

        webView.setBackgroundColor(Color.BLACK);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(params);
        rootLayout.addView(webView);

        WebSettings settings = webView.getSettings();

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setSupportMultipleWindows(false);
        settings.setLoadWithOverviewMode(true);

        settings.setPluginsEnabled(true);
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // Picks the default zoom from the screen density. For example, a 240 dpi screen gets FAR,
        // 160 gets MEDIUM and 120 gets CLOSE, while any density not listed, such as 480, falls
        // back to MEDIUM.
        int densityDpi = getResources().getDisplayMetrics().densityDpi;
        LLLog.e("web ", "densityDpi = " + densityDpi);
        if (densityDpi == DisplayMetrics.DENSITY_HIGH) { // 240
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_DEFAULT) { // 160
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (densityDpi == DisplayMetrics.DENSITY_LOW) { // 120
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (densityDpi == DisplayMetrics.DENSITY_XHIGH) { // 320
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (densityDpi == DisplayMetrics.DENSITY_TV) { //213
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        // Replaces the NARROW_COLUMNS algorithm set above, so SINGLE_COLUMN is the one in effect.
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Lets pages read files and lets file URLs reach other files and any origin. The two finer
        // switches exist only from API 16, hence the version checks.
        settings.setAllowFileAccess(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowFileAccessFromFileURLs(true);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            settings.setAllowUniversalAccessFromFileURLs(true);
        }

        // Enables the app cache with no size cap, Web SQL databases and DOM storage. JavaScript
        // must be on for JsBridge to be reachable at all.
        settings.setAppCacheEnabled(true);
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        // From API 21, HTTP resources are never loaded into HTTPS pages.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // Added before any URL is loaded, so the first page already sees window.android.
        webView.addJavascriptInterface(new JsBridge(),"android");
        settings.setPluginState(WebSettings.PluginState.ON_DEMAND);

        // The chrome client only logs each event and keeps the default behaviour.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e(TAG, "webview onProgressChanged");
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.e(TAG, "webview onReceivedTitle");
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                Log.e(TAG, "webview onJsAlert");
                return super.onJsAlert(view, url, message, result);
            }
        });

        loadGameUrl();
    }

    private void loadGameUrl(){
        // Does nothing without a URL, which also covers a logout that arrives before any URL was
        // set.
        if (TextUtils.isEmpty(gameUrl)) return;
        webView.loadUrl(gameUrl);

        // Also asks the cache interceptor to load the same URL, passing the WebView's user agent
        // string.
        WebViewCacheInterceptorInst.getInstance().loadUrl(gameUrl, webView.getSettings().getUserAgentString());

        // The client is set after loadUrl and replaced on every call, so each reload installs a
        // new instance that behaves the same way.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                LLLog.e("webview load: target version "+ Build.VERSION_CODES.JELLY_BEAN_MR1);
                if (url == null) return false;
                // True only for the app schemes handled in handleExternalScheme; every other URL
                // stays inside the WebView.
                return handleExternalScheme(url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                Log.e(TAG, "webview shouldInterceptRequest " + url);
                // Both overloads send requests through the cache interceptor, using the adapter
                // classes to convert between the WebView's types and the interceptor's types.
                return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(url));
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                if (null != request)
                    Log.e(TAG, "webview shouldInterceptRequest " + request.getUrl().toString());
                return WebResourceResponseAdapter.adapter(WebViewCacheInterceptorInst.getInstance().interceptRequest(WebResourceRequestAdapter.adapter(request)));
            }

            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Any certificate error cancels that load, and nothing is shown to the player.
                handler.cancel();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LLLog.e(TAG, "[LLWEBSDK]-onReceivedError 23 before code:" + errorCode + " msg:" + description + " failedurl:" + failingUrl);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Either argument may be null, so both are checked before anything is logged.
                if(error == null || request == null){
                    return;
                }
                LLLog.e(TAG,"[LLWEBSDK]-onReceivedError 23 after code:"+error.getErrorCode()+" msg:"+error.getDescription()+" failedurl:"+request.getUrl());
            }
        });
    }

    /**
     * Encodes a value for use inside a double-quoted JavaScript string literal.
     */
    private static String jsString(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '-' || c == '_' || c == '.') {
                sb.append(c);
            } else {
                // A char is at most 0xffff, so %04x always gives four lowercase hex digits. A
                // character outside the BMP becomes two escapes, which JavaScript joins back
                // together.
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    /**
     *  处理外部的APP scheme 例如 支付宝 和 微信
     */
    private boolean handleExternalScheme(String url){

        // Matches by prefix, and the plain "alipay" check already covers "alipays:". flag is set
        // before startActivity, so if no app can handle the intent and it throws, the trace is
        // printed and true is still returned.
        boolean flag = false;
        try {
            if(url.startsWith("weixin://") || url.startsWith("alipays:") || url.startsWith("alipay")){
                flag = true;
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Page script calls these methods on a thread other than the UI thread, so each one posts its
     * SDK call with runOnUiThread. The callback id is stored first, so it is in place when the SDK
     * answers.
     */
    public class JsBridge{

        @JavascriptInterface
        public void login(final String callbackId){
            loginCallbackId = callbackId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LLSDK.getInstance().login(GameWebActivity.this);
                }
            });
        }

        @JavascriptInterface
        public void change(final String callbackId){
            logoutCallbackId = callbackId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LLSDK.getInstance().switchAccount();
                }
            });
        }

        @JavascriptInterface
        public void role(final int zoneId,final int roleLevel,
                         final int vipLevel,final String roleId,
                         final String roleName,final String zoneName,
                         final String callbackId){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // LLBridge.rcb is answered right after the role data is handed to the SDK,
                    // without waiting for any SDK result.
                    LLSDK.getInstance().setRoleData(new RoleInfoReq(zoneId,roleLevel,vipLevel,roleId,roleName,zoneName));
                    if(webView !=null){
                        webView.loadUrl("javascript:LLBridge.rcb(\""+jsString(callbackId)+"\")");
                    }
                }
            });

        }

        @JavascriptInterface
        public void pay(final String productId, final int amount, final String productDesc,
                        final String productName,final String extraInfo,final String callbackId){
            payCallbackId = callbackId;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LLSDK.getInstance().pay(GameWebActivity.this,new OrderReq(productId,amount,productDesc,productName,extraInfo));
                }
            });
        }

        @JavascriptInterface
        public void close(){

        }

        @JavascriptInterface
        public void reorder(){

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // Back is always consumed and passed to the SDK's onExit; nothing here finishes the
        // activity.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            LLSDK.getInstance().onExit();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each lifecycle hook below calls the base class first and then the matching LLSDK method.
        LLSDK.getInstance().onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LLSDK.getInstance().onConfigurationChanged(newConfig);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LLSDK.getInstance().onNewIntent(intent);
    }
    @Override
    protected void onStart() {
        super.onStart();
        LLSDK.getInstance().onStart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        LLSDK.getInstance().onResume();
        // Releases the transient focus taken in onPause; both null checks cover the case where
        // init never succeeded.
        if (audioManager != null) { audioManager.abandonAudioFocus(audioFocusListener); }
        if (webView != null) { webView.onResume(); }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        LLSDK.getInstance().onRestart();
    }
    @Override
    protected void onPause() {
        super.onPause();
        LLSDK.getInstance().onPause();
        // Starting from FAILED guarantees at least one request. The loop stops at the first
        // GRANTED, so a device that always refuses gets exactly 10 requests.
        int ret = AudioManager.AUDIOFOCUS_REQUEST_FAILED;
        int audio_focus_fail_retry_count = 0;
        // Take transient audio focus so game sound pauses while in background; retry up to 10 times
        while (ret != AudioManager.AUDIOFOCUS_REQUEST_GRANTED && audio_focus_fail_retry_count < 10) {
            ret = this.audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            audio_focus_fail_retry_count++;
        }
        if (webView != null) { webView.onPause(); }
    }
    @Override
    protected void onStop() {
        super.onStop();
        LLSDK.getInstance().onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LLSDK.getInstance().onDestory();
        // The WebView is removed from the layout before it is destroyed, and only if it was ever
        // created.
        if (webView != null) { rootLayout.removeView(webView); webView.destroy(); }
    }
}
