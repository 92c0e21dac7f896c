/*
 * Checks the main screen by driving it with AppHost and playing the page's side with Page. Each
 * test builds a fresh host, which is a main screen with its splash on top. It then posts bridge
 * messages, chrome-client events or broadcasts. It asserts on the loaded URL, the JavaScript the
 * bridge sent back, the dialogs shown, the chat connection and the broadcasts the app sent. Tests
 * that need a logged-in user call the login handler first, and some also close the splash so the
 * main screen is resumed again.
 */
package com.synovo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.JsResult;
import android.widget.TextView;

import com.sendbird.android.SendBird;
import com.synovo.android.R;
import com.synovo.utils.BaseConst;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The main screen (jobs 1, 11 to 15).
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The answer a handler gives the page when it accepts a call; it is compared as exact text, so
     * key order and spacing must match.
     */
    private static final String SUCCESS = "{\"result\":\"success\"}";

    private AppHost host;
    private Application app;

    @Before
    public void setUp() {
        // A new host per test also clears the LoginHelper and SplashManager singletons, so a login
        // from an earlier test does not carry over.
        host = new AppHost();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Runs even when the test already closed the splash; awaitSplash returns at once if the
        // splash is already finishing.
        host.awaitSplash();
    }

    private void idleFor(int seconds) {
        // Advances the main looper's clock, so posts delayed by up to that many seconds run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenLoadsTheServiceWithTheBridge() throws Exception {
        // web_view is static on MainActivity, so it is the web view of the main screen that was
        // created most recently.
        WVJBWebView web = MainActivity.web_view;
        assertEquals("https://service.example", shadowOf(web).getLastLoadedUrl());
        // The OS version and model come from the Robolectric device, so that part of the expected
        // suffix is built from Build rather than written out.
        assertTrue(web.getSettings().getUserAgentString().endsWith(",APP_IDTRIP_ANDROID=Y,osName=ANDROID,osVersion="
                + Build.VERSION.RELEASE + ",appVersion=3.0.40,modelName=" + Build.MODEL + ",appStore=baidu"));
        assertEquals(SUCCESS, Page.call(web, "openWeb", "{}"));
        // The test button is hidden here, yet another test still opens the test screen with it,
        // because performClick runs the listener whatever the visibility.
        assertEquals(View.GONE, host.main.get().findViewById(R.id.btn_test).getVisibility());
        assertFalse(host.splash.get().isFinishing());
    }

    @Test
    public void returningToTheAppLogsInAgain() throws Exception {
        // Logs in before the splash closes, so the foreground below is the first return to the app
        // after a login.
        Page.call(MainActivity.web_view, "login", Page.USER);
        host.closeSplash();
        // Drops the chat connection directly, so coming back to the app has to reconnect; an empty
        // handler is enough because nothing waits on it.
        SendBird.disconnect(new SendBird.DisconnectHandler() {
            @Override
            public void onDisconnected() {
            }
        });

        host.background();
        host.foreground();
        // Two seconds of looper time let any delayed work that resuming scheduled run.
        idleFor(2);

        // The autoLogin message carries the stored login as a JSON string inside data, so data is
        // parsed a second time.
        JSONObject message = Page.received(MainActivity.web_view);
        assertEquals("autoLogin", message.getString("handlerName"));
        JSONObject data = new JSONObject(message.getString("data"));
        assertEquals("tester", data.getString("user_id"));
        assertEquals("token", data.getString("access_token"));
        assertEquals("2030-12-31", data.getString("expires_date"));
        assertEquals("app", data.getString("access_type"));
        assertEquals("Y", data.getString("is_login"));
        // Reconnection uses the stored user id, tester from Page.USER.
        assertEquals("tester", SendBird.getCurrentUser().getUserId());
    }

    /**
     * A one-element array, so the anonymous receiver can set the flag; jsResult clears it for each
     * new result.
     */
    private final boolean[] answered = new boolean[1];

    private JsResult jsResult() {
        answered[0] = false;
        // The receiver is called once the result is confirmed or cancelled, so the flag shows
        // whether the page got its answer.
        return new JsResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult result) {
                answered[0] = true;
            }
        });
    }

    /* Shows a page's confirm, clicks one of its buttons and gives the result that the page gets */
    private JsResult confirm(int button) {
        WVJBWebView web = MainActivity.web_view;
        JsResult result = jsResult();
        // Calls the chrome client directly, as the web view does for a page's confirm.
        shadowOf(web).getWebChromeClient().onJsConfirm(web, "https://service.example", "Delete?", result);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Delete?", text(confirm, R.id.txt_massage));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.btn_no).getVisibility());
        // A confirm leaves the page waiting until a button is clicked, unlike the alert.
        assertFalse(answered[0]);
        confirm.findViewById(button).performClick();
        // Idling lets the click's dismiss and answer run before the dialog is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        return result;
    }

    @Test
    public void pageAlertAndConfirmShowDialogsAndAnswerThePage() {
        WVJBWebView web = MainActivity.web_view;

        shadowOf(web).getWebChromeClient().onJsAlert(web, "https://service.example", "Saved", jsResult());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("Saved", text(alert, R.id.txt_massage));
        assertEquals(View.GONE, alert.findViewById(R.id.btn_no).getVisibility());
        // The alert answers the page as soon as it is shown, before any click, and shows no cancel
        // button.
        assertTrue(answered[0]);

        // Yes confirms, so the result is true; No cancels the result, which the shadow records as
        // wasCancelled.
        assertTrue(confirm(R.id.btn_yes).getResult());
        assertTrue(answered[0]);
        assertTrue(shadowOf(confirm(R.id.btn_no)).wasCancelled());
    }

    @Test
    public void aNewProgressDialogClosesThePreviousOne() {
        host.main.get().showProgressDialog("Loading", false, null);
        Dialog first = ShadowDialog.getLatestDialog();
        // The second call must dismiss the first dialog rather than stack another on top of it.
        host.main.get().showProgressDialog("Loading", false, null);

        assertFalse(first.isShowing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backAsksBeforeLeavingAndLogsOutOfChat() throws Exception {
        Page.call(MainActivity.web_view, "login", Page.USER);
        host.closeSplash();

        // Back logs out of chat before it asks, so the user is gone even though the dialog is
        // still open.
        host.main.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(SendBird.getCurrentUser());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.app_finish), text(dialog, R.id.txt_massage));
        // No closes the dialog and keeps the main screen running.
        dialog.findViewById(R.id.btn_no).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(host.main.get().isFinishing());
    }

    @Test
    public void testScreenHasTheBridgeOnTheShippedPage() throws Exception {
        host.main.get().findViewById(R.id.btn_test).performClick();
        WebviewActivity screen = host.open(WebviewActivity.class).get();
        WVJBWebView web = (WVJBWebView) screen.findViewById(R.id.web_view);

        assertEquals(BaseConst.ASSETS_URL, shadowOf(web).getLastLoadedUrl());
        // Strips the asset URL prefix to get the path inside assets, and reads the whole file with
        // the \A delimiter to check that the page posts to the bridge.
        InputStream page = app.getAssets().open(BaseConst.ASSETS_URL.substring("file:///android_asset/".length()));
        assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("WVJBInterface.postMessage"));
        assertEquals(SUCCESS, Page.call(web, "openWeb", "{}"));

        // The language broadcast must reach the second web view's page as a changeLang call; one
        // second of looper time covers any delay before it is sent.
        app.sendBroadcast(new Intent(BaseConst.BROAD_CAST_LANGUAGE));
        idleFor(1);
        assertEquals("changeLang", Page.received(web).getString("handlerName"));
    }

    /**
     * Scans every broadcast the app has sent so far, because the lock screen is requested by
     * broadcast, not by starting a screen.
     */
    private boolean lockScreenCalled() {
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (BaseConst.Action.ACTION_CALL_LOCK_SCREEN.getKey().equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void screenOffCallsTheLockScreen() {
        // Screen-on must not request the lock screen; only screen-off does.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(lockScreenCalled());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lockScreenCalled());
    }
}
