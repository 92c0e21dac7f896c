package com.synovo.webview;

import android.webkit.WebViewClient;

/**
 * The main web view's client: with a client set, the page's navigation stays inside the web view.
 */
public class IDTWebviewClient extends WebViewClient {
}
