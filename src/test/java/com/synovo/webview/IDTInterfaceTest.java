/*
 * Calls each bridge handler on the main web view as the page would, through Page.call. Each test
 * checks the answer string and the side effects: stored preferences, the LoginHelper and VoManager
 * state, the SendBird connection, toasts and the next screen started. Most tests log in first,
 * because the chat handlers need the connection that login makes. A required field that is
 * missing, empty or spelled null in any case makes a handler answer fail with a toast.
 */
package com.synovo.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sendbird.android.SendBird;
import com.sendbird.groupchannel.GroupChannelActivity;
import com.sendbird.openchannel.OpenChannelActivity;
import com.sendbird.utils.PreferenceUtils;
import com.synovo.android.R;
import com.synovo.main.AppHost;
import com.synovo.main.MainActivity;
import com.synovo.main.Page;
import com.synovo.main.ProgressDialog;
import com.synovo.main.SettingActivity;
import com.synovo.manager.LoginHelper;
import com.synovo.network.vo.VoManager;
import com.synovo.utils.BasePreference;
import com.synovo.utils.EncryptUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * The page's bridge calls on the main screen (jobs 3 to 9).
 */
@RunWith(RobolectricTestRunner.class)
public class IDTInterfaceTest {
    /**
     * The exact answers a handler gives for an accepted call and a refused call.
     */
    private static final String SUCCESS = "{\"result\":\"success\"}";
    private static final String FAIL = "{\"result\":\"fail\"}";

    private AppHost host;
    private WVJBWebView web;
    private Context context;

    @Before
    public void setUp() {
        // Each test gets a fresh host, and web is the static web view of that host's main screen.
        host = new AppHost();
        web = MainActivity.web_view;
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Waits for the splash so its close timer does not run into the next test.
        host.awaitSplash();
    }

    /**
     * Takes the next intent the main screen started, or null when there is none; each call
     * consumes one.
     */
    private Intent nextScreen() {
        return shadowOf(host.main.get()).getNextStartedActivity();
    }

    @Test
    public void signUpStoresTheRequestAndTheLogin() throws Exception {
        // initJoin stores the whole request in VoManager, as JSON under IDT_VO, the user id
        // Base64-encoded under user_id, and the nickname in LoginHelper.
        assertEquals(SUCCESS, Page.call(web, "initJoin", Page.USER));

        assertEquals("tester", VoManager.getInstance().getVoManager().getUser_id());
        assertTrue(BasePreference.getString(context, "IDT_VO").contains("\"chatroom_id\":\"room\""));
        assertEquals(EncryptUtil.getBase64encode("tester"), BasePreference.getString(context, "user_id"));
        assertEquals("Tester", LoginHelper.getInstance(context).getUserNicName());
    }

    @Test
    public void loginConnectsToChatBehindAProgressDialog() throws Exception {
        assertEquals(SUCCESS, Page.call(web, "login", Page.USER));

        // Login saves is_auto_login under IDT_AUTO_LOGIN and connects to chat with the page's user
        // id and nickname.
        assertEquals("Y", BasePreference.getString(context, "IDT_AUTO_LOGIN"));
        assertEquals("tester", SendBird.getCurrentUser().getUserId());
        assertEquals("Tester", SendBird.getCurrentUser().getNickname());
        assertTrue(PreferenceUtils.getConnected());
        // The first dialog shown is the progress dialog, and it is closed once the connection
        // finishes.
        assertTrue(ShadowDialog.getShownDialogs().get(0) instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loginWithAnotherUserSavedAsksForALogout() throws Exception {
        // Saves tester, so the login as other below meets a different saved user.
        Page.call(web, "initJoin", Page.USER);

        assertEquals(SUCCESS, Page.call(web, "login", Page.user("user_id", "other")));
        // The page still gets success, but a toast asks for a logout, chat stays disconnected and
        // the saved user stays tester.
        assertEquals(context.getString(R.string.toast_logout), ShadowToast.getTextOfLatestToast());
        assertNull(SendBird.getCurrentUser());
        assertEquals("tester", LoginHelper.getInstance(context).getUserId());
    }

    @Test
    public void logoutClearsTheLoginAndTheChat() throws Exception {
        Page.call(web, "login", Page.USER);

        // Logout turns auto login to N, drops the chat connection and clears the saved login.
        assertEquals(SUCCESS, Page.call(web, "loginOut", Page.USER));
        assertEquals("N", BasePreference.getString(context, "IDT_AUTO_LOGIN"));
        assertNull(SendBird.getCurrentUser());
        assertFalse(PreferenceUtils.getConnected());
        assertFalse(LoginHelper.getInstance(context).isLoginInfo());
    }

    @Test
    public void openChatOpensTheChatRoom() throws Exception {
        Page.call(web, "login", Page.USER);

        assertEquals(SUCCESS, Page.call(web, "openChat", Page.USER));
        Intent intent = nextScreen();
        assertEquals(OpenChannelActivity.class.getName(), intent.getComponent().getClassName());
        // The room to open is the request's chatroom_id, passed as OPEN_CHANNEL_URL.
        assertEquals("room", intent.getStringExtra("OPEN_CHANNEL_URL"));
    }

    @Test
    public void consultingOpensAGroupChannelOfTheUserAndTheConsultant() throws Exception {
        Page.call(web, "login", Page.USER);

        assertEquals(SUCCESS, Page.call(web, "openConsulting", Page.USER));
        Intent intent = nextScreen();
        assertEquals(GroupChannelActivity.class.getName(), intent.getComponent().getClassName());
        // The group channel is created through the chat service, whose channel URLs begin with
        // this prefix.
        assertTrue(intent.getStringExtra("groupChannelUrl").startsWith("sendbird_group_channel_"));
    }

    @Test
    public void chatScreensNeedTheLoginAndTheChatConnection() throws Exception {
        String toastLogin = context.getString(R.string.toast_login);

        // Before any login, openChat only shows the login toast.
        Page.call(web, "openChat", Page.USER);
        assertEquals(toastLogin, ShadowToast.getTextOfLatestToast());

        // initJoin saves the login without connecting chat, so openConsulting still shows the
        // login toast and starts no screen.
        Page.call(web, "initJoin", Page.USER);
        Page.call(web, "openConsulting", Page.USER);
        assertEquals(toastLogin, ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen());

        // Logged in but not connected: openChat logs in to chat first.
        Page.call(web, "openChat", Page.USER);
        // With a saved login but no connection, openChat connects chat with the saved user and
        // opens no room in the same call.
        assertEquals("tester", SendBird.getCurrentUser().getUserId());
        assertNull(nextScreen());
    }

    @Test
    public void newChatRoomAnswersItsUrl() throws Exception {
        // Not connected to chat: the channel can't be created.
        assertEquals(FAIL, Page.call(web, "createChatRoom", Page.USER));

        // Login connects chat, so creation can now succeed.
        Page.call(web, "login", Page.USER);

        // The success answer also carries the new chatroom_id, so it is parsed as JSON rather than
        // compared with SUCCESS.
        JsonObject answer = new JsonParser().parse(Page.call(web, "createChatRoom", Page.USER)).getAsJsonObject();
        assertEquals("success", answer.get("result").getAsString());
        assertTrue(answer.get("chatroom_id").getAsString().startsWith("sendbird_open_channel_"));
    }

    @Test
    public void settingsAndSecondWebView() throws Exception {
        // openSetting starts the settings screen from the main screen.
        assertEquals(SUCCESS, Page.call(web, "openSetting", "{}"));
        assertEquals(SettingActivity.class.getName(), nextScreen().getComponent().getClassName());

        // On the main screen openWeb only shows a toast.
        assertEquals(SUCCESS, Page.call(web, "openWeb", "{}"));
        assertEquals("현재 창에 두번째 웹뷰 창입니다!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMissingEmptyOrNullFieldFailsWithAToast() throws Exception {
        String required = context.getString(R.string.toast_required);

        // The four spellings tried are a removed key, "null", an empty string and "NULL".
        assertEquals(FAIL, Page.call(web, "initJoin", Page.user("nick_name", null)));
        assertEquals(required, ShadowToast.getTextOfLatestToast());
        assertEquals(FAIL, Page.call(web, "login", Page.user("is_auto_login", "null")));
        assertEquals(FAIL, Page.call(web, "loginOut", Page.user("access_type", "")));
        assertEquals(FAIL, Page.call(web, "openChat", Page.user("chatroom_id", "NULL")));
        assertEquals(FAIL, Page.call(web, "openConsulting", Page.user("consuling_id", null)));
        // An empty request lacks every field, so createChatRoom refuses it too.
        assertEquals(FAIL, Page.call(web, "createChatRoom", "{}"));
        // Six refused calls give six toasts, one for each call.
        assertEquals(6, ShadowToast.shownToastCount());
        // Neither the initJoin nor the login above saved anything, since both were refused.
        assertFalse(LoginHelper.getInstance(context).isLoginInfo());
    }
}
