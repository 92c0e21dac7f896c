package com.synovo.main;

import android.os.Bundle;

import com.synovo.android.R;
import com.synovo.utils.BaseConst;
import com.synovo.webview.IDTInterface;
import com.synovo.webview.IDTWebviewClient;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The test screen (BaseConst.IS_DEBUG): a second web view with the same bridge, loading the page in
 * the assets.
 */
public class WebviewActivity extends BaseActivity {

    private static IDTInterface idtInterface;

    /* 웹뷰 */
    private WVJBWebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        mContext = this;

        web_view = (WVJBWebView) findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new IDTWebviewClient());

        idtInterface = new IDTInterface(this, web_view);
        idtInterface.setInterface();
        web_view.loadUrl(BaseConst.ASSETS_URL);
    }

    /* 화면이 생성된 경우에만 언어 변경 전달 */
    public static void callLanguage() {
        if (idtInterface != null) {
            MainActivity.callLanguage(idtInterface);
        }
    }
}
