/*
 * Connects a JavaScript bridge web view to native login, chat and consulting features built on the
 * SendBird SDK. setInterface() registers named handlers that the page calls. Most of them first
 * check the JSON payload with setValidation; setVo then stores it in the VoManager singleton and a
 * preference, dispatches on the event code, and the page gets a {"result":...} string back.
 * setInterface(int) goes the other way, pushing stored data to page handlers for auto-login,
 * logout and language changes. Connection state lives in PreferenceUtils and LoginHelper, and one
 * shared progress dialog field is shown and hidden around each asynchronous SDK call.
 */
package com.synovo.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.synovo.android.R;
import com.synovo.dialog.YesNoDialog;
import com.synovo.main.BaseActivity;
import com.synovo.main.ChattingActivity;
import com.synovo.main.ProgressDialog;
import com.synovo.main.SettingActivity;
import com.synovo.manager.ConnectionManager;
import com.synovo.manager.LoginHelper;
import com.synovo.network.vo.RequestVo;
import com.synovo.network.vo.ValidationVo;
import com.synovo.network.vo.VoManager;
import com.synovo.utils.BaseConst;
import com.synovo.utils.BasePreference;
import com.synovo.utils.StringUtil;
import com.sendbird.android.GroupChannel;
import com.sendbird.android.OpenChannel;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;
import com.sendbird.groupchannel.GroupChannelActivity;
import com.sendbird.openchannel.OpenChannelActivity;
import com.sendbird.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Built around a host activity and a web view. Toasts, dialogs and screen changes go through
 * mContext, which must be a BaseActivity for the goActivity casts to work.
 */
public class IDTInterface extends ChattingActivity {
    private final String TAG = getClass().getName();
    private LoginHelper loginHelper;
    private AlertDialog alertDialog;
    /**
     * Host activity, used for toasts, strings and preferences, and, cast to BaseActivity, for
     * opening screens.
     */
    private Activity mContext;
    private WVJBWebView mWebView;

    // progress child
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Single progress dialog shared by every show/hide pair, so one hideProgress call dismisses
     * whatever dialog is current, even one shown by a nested call.
     */
    ProgressDialog progress = null;
    /**
     * The constructor only stores the view and context and loads the LoginHelper instance. Call
     * setInterface() afterwards to register the page handlers.
     */
    public IDTInterface(Activity context, WVJBWebView webView) {
        super();
        mWebView = webView;
        mContext = context;
        initLoginHelper(context);

    }
    /**
     * setLogin and setChatting do nothing at all if this leaves loginHelper null.
     */
    protected void initLoginHelper(Context context) {
        loginHelper = LoginHelper.getInstance(context);
    }

    /**
     * Each handler receives the page payload as data and answers through callback once.
     * data.toString() is parsed as JSON, so data must be non-null.
     */
    public void setInterface() {

        mWebView.registerHandler("initJoin", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // 회원가입 js function
                if (setValidation(data.toString(), IDTBridgeConst.IDT_JOIN)){
                    // The success reply is sent as soon as setVo returns, before any asynchronous
                    // SendBird callback it starts has finished.
                    setVo(data.toString(), IDTBridgeConst.IDT_JOIN );
                    callback.onResult(success());
                }else {
                    callback.onResult(fail());
                }
            }
        });
        mWebView.registerHandler("login", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // login js function
                if (setValidation(data.toString(),IDTBridgeConst.IDT_LOGIN )) {
                    // The login flow validates is_auto_login, saves it, then connects to chat
                    // through setLogin.
                    setVo(data.toString(), IDTBridgeConst.IDT_LOGIN);
                    callback.onResult(success());
                }else {
                    callback.onResult(fail());
                }
            }
        });
        mWebView.registerHandler("loginOut", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // login out js function
                if (setValidation(data.toString(),IDTBridgeConst.IDT_LOGINOUT )) {
                    // The logout payload is checked for access token and type rather than profile
                    // fields.
                    setVo(data.toString(),IDTBridgeConst.IDT_LOGINOUT );
                    callback.onResult(success());
                }else {
                    callback.onResult(fail());
                }
            }
        });
        mWebView.registerHandler("openChat", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // 채팅 관련 js function
                if (setValidation(data.toString(),IDTBridgeConst.IDT_CHAT )) {
                    // The chat payload must carry chatroom_id, which goChatting later passes on as
                    // the open channel URL.
                    setVo(data.toString(),IDTBridgeConst.IDT_CHAT );
                    callback.onResult(success());
                }else {
                    callback.onResult(fail());
                }
            }
        });
        // Needs no payload and always answers success after a short toast.
        mWebView.registerHandler("openWeb", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // web view 관련 js function
                Toast("현재 창에 두번째 웹뷰 창입니다!");
                callback.onResult(success());
            }
        });
        mWebView.registerHandler("openConsulting", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // 컨설팅 관련 js function
                if (setValidation(data.toString(),IDTBridgeConst.IDT_CONSULTING)) {
                    // setVo opens a group chat only if the app is already connected; otherwise it
                    // shows a toast, but the reply here is still success.
                    setVo(data.toString(), IDTBridgeConst.IDT_CONSULTING);
                    callback.onResult(success());
                }else {
                    callback.onResult(fail());
                }
            }
        });
        mWebView.registerHandler("openSetting", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // 설정 화면 관련 js function
                ((BaseActivity)mContext).goActivity(SettingActivity.class, new Intent(), false);
                callback.onResult(success());
            }
        });
        mWebView.registerHandler("createChatRoom", new WVJBWebView.WVJBHandler() {
            @Override
            public void handler(Object data, WVJBWebView.WVJBResponseCallback callback) {
                // 오픈 채널 생성 js function
                if (setValidation(data.toString(),IDTBridgeConst.IDT_OPEN_CHAANEL )) {
                    // setVo has no branch for this event, so this only stores the payload. The
                    // name for the new channel is then read back from VoManager.
                    setVo(data.toString(), IDTBridgeConst.IDT_OPEN_CHAANEL);
                    OpenChannel.createChannelWithOperatorUserIds(VoManager.getInstance().getVoManager().getChatroom_name(), null, null, null, new OpenChannel.OpenChannelCreateHandler() {
                        @Override
                        public void onResult(OpenChannel openChannel, SendBirdException e) {
                            // Unlike the other handlers, this one replies only when SendBird
                            // answers, either with fail or with the channel data below.
                            if (e != null) {    // Error.
                                callback.onResult(fail());
                                return;
                            }
                            JsonObject json = new JsonObject();
                            json.addProperty("result", "success");
                            // For example, the reply is
                            // {"result":"success","chatroom_id":"<channel url>"}.
                            json.addProperty("chatroom_id", openChannel.getUrl());
                            callback.onResult(json.toString());
                        }
                    });
                }else {
                    callback.onResult(fail());
                }
            }
        });
    }


    /**
     * Native-to-page calls: the event picks which JS handler gets the stored JSON from
     * VoManager.getJsonData, and the page's reply is only shown as a toast. Codes other than the
     * three cases are ignored.
     */
    public void setInterface(int event){
        switch (event){
            case IDTBridgeConst.IDT_AUTO:
                // 자동 로그인 웹 호출 결과 값 처리
                if (VoManager.getInstance().getJsonData(mContext, IDTBridgeConst.IDT_AUTO) != null){
                    // Requires a stored user id of at least two characters; an empty or
                    // one-character id skips auto-login without a message.
                    if (VoManager.getInstance().getVoManager().getUser_id().length() > 1){
                        // 자동 로그인 실행
                        mWebView.callHandler("autoLogin", VoManager.getInstance().getJsonData(mContext, IDTBridgeConst.IDT_AUTO), new WVJBWebView.WVJBResponseCallback() {
                            @Override
                            public void onResult(Object data) {
                                Toast(data.toString());
                            }
                        });
                    }
                }
                break;
            case IDTBridgeConst.IDT_LOGOUT:
                // The flag is written before the page call and whatever the page replies.
                BasePreference.setString(mContext, IDTBridgeConst.IDT_AUTO_LOGIN, "N");
                mWebView.callHandler("logOut", VoManager.getInstance().getJsonData(mContext,  IDTBridgeConst.IDT_LOGOUT), new WVJBWebView.WVJBResponseCallback() {
                    @Override
                    public void onResult(Object data) {
                        Toast(data.toString());
                    }
                });
                break;
            case IDTBridgeConst.IDT_LANGUAGE:
                // 언어 변경 interface
                Toast(""+ VoManager.getInstance().getJsonData(mContext,IDTBridgeConst.IDT_LANGUAGE));
                mWebView.callHandler("changeLang", VoManager.getInstance().getJsonData(mContext,IDTBridgeConst.IDT_LANGUAGE), new WVJBWebView.WVJBResponseCallback() {
                    @Override
                    public void onResult(Object data) {
                        Toast(data.toString());
                    }
                });
                break;
        }

    }
    /**
     * Short toast on the host activity; used for both validation messages and page replies.
     */
    public void Toast(String sdata){
        Toast.makeText(mContext, sdata, Toast.LENGTH_SHORT).show();
    }
    public void ToastLong(String sdata){
        Toast.makeText(mContext, sdata, Toast.LENGTH_LONG).show();
    }

    // js interface 결과 반환 값
    public String success(){
        // Serialises to {"result":"success"}; fail() builds the same shape with "fail".
        JsonObject json = new JsonObject();
        json.addProperty("result", "success");
        return json.toString();
    }

    public String fail(){
        JsonObject json = new JsonObject();
        json.addProperty("result", "fail");
        return json.toString();
    }

    // params의 데이터의 유효성 체크 메소드
    public boolean setValidation(String json, int event){
        // Returns true only when the payload parses and every field required for the event passes
        // StringUtil.isNull. Events without a case, such as IDT_LOGOUT, pass unchecked.
        try{
            boolean isValidation = false;
            Gson gson = new Gson();
            // Turns escaped quotes into plain ones so a doubly encoded payload parses:
            // {\"user_id\":\"a\"} becomes {"user_id":"a"}.
            json = json.replaceAll("\\\\\"", "\"");
            // Malformed JSON throws here, and the outer catch returns false without any toast.
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            try{
                // If the payload parses to null (for example an empty string), the getters below
                // throw and the inner catch returns isValidation, still false.
                ValidationVo validationVo = gson.fromJson(jsonObject, ValidationVo.class);
                switch (event){
                    // Join needs user id, nickname, profile image URL and expiry date. Chat,
                    // consulting and login each add one more field to this same set.
                    case IDTBridgeConst.IDT_JOIN:
                        if (StringUtil.isNull(validationVo.getUser_id()) ||
                                StringUtil.isNull(validationVo.getNick_name()) ||
                                StringUtil.isNull(validationVo.getProfile_image_url()) ||
                                StringUtil.isNull(validationVo.getExpires_date()) ){
                            isValidation = false;
                        }else{
                            isValidation = true;
                        }
                        break;
                    case IDTBridgeConst.IDT_CHAT:
                        if (StringUtil.isNull(validationVo.getUser_id()) ||
                                StringUtil.isNull(validationVo.getNick_name()) ||
                                StringUtil.isNull(validationVo.getProfile_image_url()) ||
                                StringUtil.isNull(validationVo.getExpires_date()) ||
                                StringUtil.isNull(validationVo.getChatroom_id())){
                            isValidation = false;
                        }else{
                            isValidation = true;
                        }
                        break;
                    case IDTBridgeConst.IDT_OPEN_CHAANEL:
                        if (StringUtil.isNull(validationVo.getChatroom_name())){
                            isValidation = false;
                        }else{
                            isValidation = true;
                        }
                        break;
                    case IDTBridgeConst.IDT_CONSULTING:
                        if (StringUtil.isNull(validationVo.getUser_id()) ||
                                StringUtil.isNull(validationVo.getNick_name()) ||
                                StringUtil.isNull(validationVo.getProfile_image_url()) ||
                                StringUtil.isNull(validationVo.getExpires_date()) ||
                                StringUtil.isNull(validationVo.getConsuling_id())){
                            isValidation = false;
                        }else{
                            isValidation = true;
                        }
                        break;
                    case IDTBridgeConst.IDT_LOGIN:
                        if (StringUtil.isNull(validationVo.getUser_id()) ||
                                StringUtil.isNull(validationVo.getNick_name()) ||
                                StringUtil.isNull(validationVo.getProfile_image_url()) ||
                                StringUtil.isNull(validationVo.getExpires_date()) ||
                                StringUtil.isNull(validationVo.getIs_auto_login())){
                            isValidation = false;
                        }else{
                            isValidation = true;
                        }
                        break;
                    // Logout checks a different set: access token and access type instead of
                    // nickname and image.
                    case IDTBridgeConst.IDT_LOGINOUT:
                        if (StringUtil.isNull(validationVo.getUser_id()) ||
                                StringUtil.isNull(validationVo.getAccess_token()) ||
                                StringUtil.isNull(validationVo.getExpires_date()) ||
                                StringUtil.isNull(validationVo.getAccess_type())){
                            isValidation = false;
                        }else{
                            isValidation = true;
                        }
                        break;
                    default:
                        // 체크 항목이 없는 이벤트는 통과
                        isValidation = true;
                        break;
                }
                // The required-fields toast appears only when a field check fails, not on a parse
                // error.
                if (!isValidation){
                    Toast(mContext.getString(R.string.toast_required));
                }
                return isValidation;
            }catch (Exception e){
                e.printStackTrace();
            }
            return isValidation;
        }catch (Exception e){
            return false;
        }
    }


    // params의 데이터로 이벤트 실행 + VoManager에 데이터 저장
    public void setVo(String json, int event){
        // Reparses the payload the same way setValidation does; every handler above calls this
        // only after validation passed.
        try{
            Gson gson = new Gson();
            json = json.replaceAll("\\\\\"", "\"");
            JsonObject jsonObject = gson.fromJson(json, JsonObject.class);
            try{
                // Replaces the VoManager singleton's data and also saves it under the "IDT_VO"
                // preference. If mapping throws, the error is only printed and the switch below
                // still runs on the previously stored VO.
                VoManager.getInstance().setVoManager(gson.fromJson(jsonObject,RequestVo.class));
                BasePreference.setJson(mContext, "IDT_VO", gson.fromJson(jsonObject,RequestVo.class));
            }catch (Exception e){
                e.printStackTrace();
            }
            switch (event){
                case IDTBridgeConst.IDT_JOIN:
                    loginHelper.setLoginInformation(VoManager.getInstance().getVoManager().getUser_id(), VoManager.getInstance().getVoManager().getNick_name());
                    // finishAuthCheck has no branch for IDT_AUTO, so a join only saves login info
                    // locally and does not connect to SendBird.
                    finishAuthCheck(IDTBridgeConst.IDT_AUTO);
                    break;
                case IDTBridgeConst.IDT_LOGINOUT:
                    // Order: auto-login off, then an asynchronous disconnect, then
                    // finishAuthCheck(IDT_LOGIN) deletes login info at once. The disconnect
                    // callback deletes it again later.
                    BasePreference.setString(mContext, IDTBridgeConst.IDT_AUTO_LOGIN, "N");
                    // 채팅 서버 logout
                    disconnect();
                    finishAuthCheck(IDTBridgeConst.IDT_LOGIN);
                    break;
                case IDTBridgeConst.IDT_LOGIN:
                    // Stores the page's is_auto_login value as-is under the auto-login key before
                    // connecting.
                    BasePreference.setString(mContext, IDTBridgeConst.IDT_AUTO_LOGIN, VoManager.getInstance().getVoManager().getIs_auto_login());
                    // 채팅 서버 login
                    setLogin(VoManager.getInstance().getVoManager().getUser_id(), VoManager.getInstance().getVoManager().getNick_name());
                    break;
                case IDTBridgeConst.IDT_CHAT:
                    // 채팅방으로 이동
                    setChatting(VoManager.getInstance().getVoManager().getUser_id(), VoManager.getInstance().getVoManager().getNick_name());
                    break;
                case IDTBridgeConst.IDT_CONSULTING:
                    // 컨설팅 채팅방으로 이동
                    if (!PreferenceUtils.getConnected()){
                        Toast(mContext.getString(R.string.toast_login));
                        return;
                    }
                    // Two-member group of the current user and the consulting id, created with
                    // distinct set to false.
                    final List<String> userSet = new ArrayList<>();
                    userSet.add(VoManager.getInstance().getVoManager().getUser_id());
                    userSet.add(VoManager.getInstance().getVoManager().getConsuling_id());
                    createGroupChannel(userSet,false);
                    break;
            }
        }catch (Exception e){

            // Any failure in the dispatch is swallowed after a debug log, so the calling handler
            // still replies success.
            Log.d("","vo error");

        }
    }

    // 채팅 서버 login
    public void setLogin(String user_id, String nickName){
        // Same stored user and connected: nothing more happens, because finishAuthCheck(IDT_JOIN)
        // is empty. Same user but disconnected, or no stored user: the info is saved and a
        // connection starts. A different stored user: only the toast_logout message, with no
        // connection. A stored id of one character counts as no stored user.
        if (loginHelper != null){
            if (loginHelper.isLoginInfo() && loginHelper.getUserId().length() > 1){
                if (loginHelper.getUserId().equals(user_id)){
                    if (PreferenceUtils.getConnected()) {
                        finishAuthCheck(IDTBridgeConst.IDT_JOIN);
                    }else{
                        loginHelper.setLoginInformation(user_id, nickName);
                        connectToSendBird(user_id, nickName);
                    }
                }else{
                    Toast(mContext.getString(R.string.toast_logout));
                }
            }else{
                loginHelper.setLoginInformation(user_id, nickName);
                connectToSendBird(user_id, nickName);
            }
        }
    }

    // 채팅방 이동 (미접속 시 채팅 서버 login)
    public void setChatting(String user_id, String nickName){
        // Needs stored login info. When connected it opens the room right away; otherwise it
        // connects, and the success path of connectToSendBird does not open the room afterwards.
        if (loginHelper != null){
            if (loginHelper.isLoginInfo() && loginHelper.getUserId() != null){
                if (PreferenceUtils.getConnected()) {
                    goChatting();
                }else{
                    loginHelper.setLoginInformation(user_id, nickName);
                    connectToSendBird(user_id, nickName);
                }
            }else{
                Toast(mContext.getString(R.string.toast_login));
            }
        }
    }
    @Override
    protected void goChatting(){
        Intent intent = new Intent();
        // The chat room id from the last stored payload becomes the open channel URL.
        intent.putExtra("OPEN_CHANNEL_URL", VoManager.getInstance().getVoManager().getChatroom_id());     //오픈 채널 방으로 이동
        ((BaseActivity)mContext).goActivity(OpenChannelActivity.class, intent, false);
    }
    // sendbird server connection 실행
    @Override
    public void connectToSendBird(String user_id, String nickName) {
        // On success it sets the connected flag, pushes the nickname to SendBird, then hides
        // progress. On error it only clears the flag, with no message to the user or the page.
        showProgress();
        ConnectionManager.login(user_id, new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, SendBirdException e) {
                // Callback 받은 후 Progress Bar를 종료합니다.
                if (e != null) {
                    hideProgress();
                    PreferenceUtils.setConnected(false);
                } else {
                    PreferenceUtils.setConnected(true);
                    updateCurrentUserInfo(nickName);
                    finishAuthCheck(IDTBridgeConst.IDT_JOIN);
                    hideProgress();
                }
            }
        });
    }
    // 사용자 정보 세팅
    @Override
    protected void updateCurrentUserInfo(final String userNickname) {
        // Sets only the nickname, passing null for the profile URL, and caches it in
        // PreferenceUtils on success. A failure only hides progress.
        showProgress();
        SendBird.updateCurrentUserInfo(userNickname, null, new SendBird.UserInfoUpdateHandler() {
            @Override
            public void onUpdated(SendBirdException e) {
                if (e != null) {
                    hideProgress();
                } else {
                    PreferenceUtils.setNickname(userNickname);
                    hideProgress();
                }
            }
        });
    }
    // 로그아웃 (server logout)
    public void disconnect() {
        // Clears the connected flag and stored login info only once SendBird reports the
        // disconnect; no progress dialog is shown.
        ConnectionManager.logout(new SendBird.DisconnectHandler() {

            @Override
            public void onDisconnected() {
                PreferenceUtils.setConnected(false);
                loginHelper.deleteLoginInformation();
            }

        });
    }
    /**
     * Logs out, then saves the given id and nickname and reconnects with them, read back through
     * loginHelper.
     */
    @Override
    protected void disconnect(final String id, final String nic) {
        showProgress();
        ConnectionManager.logout(new SendBird.DisconnectHandler() {

            @Override
            public void onDisconnected() {
                PreferenceUtils.setConnected(false);
                loginHelper.setLoginInformation(id,nic);
                connectToSendBird(loginHelper.getUserId(), loginHelper.getUserNicName());
                hideProgress();
            }

        });
    }


    @Override
    protected void createGroupChannel(List<String> selectedUserIds, boolean distinct) {
        // On success the URL goes both into this object's result and to GroupChannelActivity,
        // opened on the host. On failure only the progress is hidden.
        showProgress();
        GroupChannel.createChannelWithUserIds(selectedUserIds, distinct, new GroupChannel.GroupChannelCreateHandler() {
            @Override
            public void onResult(GroupChannel groupChannel, SendBirdException e) {
                if (e != null) {
                    hideProgress();
                    return;
                }
                hideProgress();
                Intent intent = new Intent();
                intent.putExtra("groupChannelUrl", groupChannel.getUrl());
                setResult(Activity.RESULT_OK, intent);
                ((BaseActivity)mContext).goActivity(GroupChannelActivity.class, intent, false);
            }
        });
    }

    /**
     * Only IDT_LOGIN has an effect, deleting stored login info; IDT_JOIN and every other code do
     * nothing.
     */
    protected void finishAuthCheck(int event) {
        switch (event) {
            case IDTBridgeConst.IDT_JOIN:
                break;
            case IDTBridgeConst.IDT_LOGIN:
                loginHelper.deleteLoginInformation();
                break;
            default:
                break;
        }

    }

    /**
     * Dismisses any dialog held in alertDialog, then builds a YesNoDialog by tag. Finish and
     * confirm share a two-listener dialog, alert uses the title/message constructor, and unknown
     * tags show nothing. Each listener only dismisses.
     */
    public void showNotificationDialog(final int tag, String title, String message) {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }

        switch(tag){
            case BaseConst.NOTI_DIALOG_TYPE_FINISH:
            case BaseConst.DIALOG_TYPE_CONFIRM:
                YesNoDialog yesNo = new YesNoDialog(mContext, true, true, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                }, new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        switch(tag){
                            case BaseConst.NOTI_DIALOG_TYPE_FINISH:
                                dialog.dismiss();
                                break;
                            case BaseConst.DIALOG_TYPE_CONFIRM:
                                dialog.dismiss();
                                break;
                        }
                    }
                });
                yesNo.setLayout(title, message);
                yesNo.show();
                yesNo.setCancelable(false);
                break;

            case BaseConst.DIALOG_TYPE_ALERT:
                YesNoDialog yesNoDialog = new YesNoDialog(mContext, title, message, new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                yesNoDialog.show();
                yesNoDialog.setCancelable(false);
                break;
        }

    }

//<- progress child ->//

    protected Dialog createdDialog(int event){
        // Reuses the dialog while it is showing; otherwise a new non-cancelable one replaces the
        // field. Other event codes return the current field, which may be null.
        if (event==BaseConst.DialogCode.PROGRESS_DIALOG_ID){
            if(progress != null && progress.isShowing()){// Progress Dialog
                return progress;
            }
            progress = new ProgressDialog(mContext);
            progress.setCancelable(false);
        }
        return progress;
    }
    protected void showProgress() {
        // Creation and show run on the UI thread; hideProgress, by contrast, runs on the caller's
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() { createdDialog(BaseConst.DialogCode.PROGRESS_DIALOG_ID).show();}
        });
    }
    protected void hideProgress() {
        // Clearing the field makes the next showProgress build a fresh dialog.
        if(progress != null){
            progress.dismiss();
            progress = null;
        }
    }

}
