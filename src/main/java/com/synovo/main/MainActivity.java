/*
 * Hosts the app's web UI in one WebView. onCreate opens SplashActivity on top, configures the
 * WebView, installs the JavaScript bridge and loads the debug or release address. JavaScript alert
 * and confirm calls become the base class's dialogs. The WebView and bridge are kept in static
 * fields so that static helpers such as callAutoLogin and callLanguage can reach them after a
 * delay, including when BaseApplication's receiver calls them. onResume starts auto-login when the
 * base class has marked the app as returned to the foreground and a stored login exists.
 */
package com.synovo.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;

import com.synovo.android.R;
import com.synovo.utils.BaseConst;
import com.synovo.utils.BasePreference;
import com.synovo.utils.DeviceInfo;
import com.synovo.webview.IDTBridgeConst;
import com.synovo.webview.IDTInterface;
import com.synovo.webview.IDTWebviewClient;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class MainActivity extends BaseActivity {

    private Button btn_test;

    /**
     * Assigned in setWebConfig; the static helpers dereference it, so they assume onCreate has
     * run.
     */
    private static IDTInterface idtInterface;
    static final String TAG = "MainActivity";

    /* 웹뷰 */
    public static WVJBWebView web_view;

    private android.os.Handler mHandler = new android.os.Handler(Looper.getMainLooper());

    /**
     * Written by BaseActivity.onResume, and true only when the status is RETURNED_TO_FOREGROUND.
     */
    public static boolean isScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set right after super.onCreate, because the base class's navigation, dialogs and
        // preference reads use mContext.
        mContext = this;

        // The splash opens over this activity without finishing it, so the page starts loading
        // behind it, and no transition animation is played.
        Intent intent = new Intent(mContext, SplashActivity.class);
        mContext.startActivity(intent);
        overridePendingTransition(0, 0);

        // initLayout assigns web_view, which setWebConfig and loadUrl need.
        initLayout();
        setWebConfig();

        if (BaseConst.IS_DEBUG) {
            loadUrl("http://203.0.113.10/main.act");
        } else {
            loadUrl("https://service.example");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume() updates isScreen before this check. Auto-login needs IDT_AUTO_LOGIN
        // equal to "Y", login info present and a user id longer than one character; for example,
        // "Y" with id "ab" triggers it, but id "a" does not.
        if(isScreen && !"".equals(BasePreference.getString(mContext, "IDT_AUTO_LOGIN")) && "Y".equals(BasePreference.getString(mContext, "IDT_AUTO_LOGIN"))
                && loginHelper != null && loginHelper.isLoginInfo() && loginHelper.getUserId().length() > 1) {
            callAutoLogin();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.overridePendingTransition(R.anim.slide_out_up, R.anim.slide_in_up);
    }

    @Override
    protected void initLayout() {
        super.initLayout();

        web_view = (WVJBWebView) findViewById(R.id.web_view);

        btn_test = (Button) findViewById(R.id.btn_test);
        // The test button, which opens WebviewActivity, is shown only in debug builds.
        if (BaseConst.IS_DEBUG) {
            btn_test.setVisibility(View.VISIBLE);
        } else {
            btn_test.setVisibility(View.GONE);
        }
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebviewActivity.class);
                mContext.startActivity(intent);
                overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_up);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void setWebConfig() {
        WebSettings settings = web_view.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        // Remote debugging of web content follows the debug flag, and only on versions newer than
        // KitKat.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(BaseConst.IS_DEBUG);
        }

        // Pages are always fetched from the network, not from the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        web_view.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, final String message, final JsResult result) {
                // The result is confirmed at once, so the page's script continues without waiting
                // for the dialog.
                showNotificationDialog(BaseConst.DIALOG_TYPE_ALERT, "", message, null);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, final String message, final JsResult result) {
                // The JsResult is passed on, so the page's confirm() waits for the user's choice
                // in the dialog.
                showNotificationDialog(BaseConst.DIALOG_TYPE_CONFIRM, "", message, result);
                return true;
            }
        });

        web_view.setWebViewClient(new IDTWebviewClient());

        // The bridge is created with this activity and the configured WebView, then registered
        // through setInterface.
        idtInterface = new IDTInterface(this, web_view);
        idtInterface.setInterface();
        web_view.disableJavascriptAlertBoxSafetyTimeout(true);

        // Appends comma-separated key=value pairs to the default user agent, and the page can read
        // them from there.
        StringBuffer userAgent = new StringBuffer(web_view.getSettings().getUserAgentString())
                .append(",APP_IDTRIP_ANDROID=Y")
                .append(",osName="+ BaseConst.ANDROID)
                .append(",osVersion="+ DeviceInfo.getAndroidVersion())
                .append(",appVersion="+ DeviceInfo.getAppVersion(mContext))
                .append(",modelName="+ DeviceInfo.getDeviceModel())
                .append(",appStore="+ BaseConst.APPSTORE);

        web_view.getSettings().setUserAgentString(userAgent.toString());
    }

    public void loadUrl(String url) {
        web_view.loadUrl(url);
    }

    /**
     * The Handler attaches to the calling thread's looper, so the caller needs one. After 2000 ms
     * it connects to chat with the stored id and nickname, then sends IDT_AUTO over the bridge.
     */
    public static void callAutoLogin() {
        android.os.Handler mHandler = new android.os.Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                idtInterface.connectToSendBird(loginHelper.getUserId(), loginHelper.getUserNicName());
                idtInterface.setInterface(IDTBridgeConst.IDT_AUTO);

            }
        }, 2000);
    }

    /**
     * Passes the current static bridge, which the delayed task then captures.
     */
    public static void callLanguage() {
        callLanguage(idtInterface);
    }

    /* 1초 후 웹에 언어 변경 전달 */
    static void callLanguage(final IDTInterface idtInterface) {
        // This also needs a looper on the calling thread; the receiver in BaseApplication calls it
        // from its onReceive.
        android.os.Handler mHandler = new android.os.Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                idtInterface.setInterface(IDTBridgeConst.IDT_LANGUAGE);

            }
        }, 1000);
    }
}
