package com.synovo.main;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

import wendu.webviewjavascriptbridge.WVJBWebView;

/**
 * Acts as the page on a bridge web view: posts messages to WVJBInterface, as the page's script
 * does, and reads what the bridge sent back to WVJBridge.receive.
 */
public class Page {
    public static final String USER = "{\"user_id\":\"tester\",\"nick_name\":\"Tester\","
            + "\"profile_image_url\":\"https://service.example/tester.png\",\"expires_date\":\"2030-12-31\","
            + "\"is_auto_login\":\"Y\",\"access_token\":\"token\",\"access_type\":\"app\",\"is_login\":\"Y\","
            + "\"chatroom_id\":\"room\",\"chatroom_name\":\"Travel talk\",\"consuling_id\":\"consultant\"}";

    /* USER with one field set to value, or left out when value is null */
    public static String user(String field, String value) throws JSONException {
        JSONObject user = new JSONObject(USER);
        user.remove(field);
        if (value != null) {
            user.put(field, value);
        }
        return user.toString();
    }

    /* Calls a handler of the bridge and gives the answer that reached the page */
    public static String call(WVJBWebView view, String handlerName, String data) throws Exception {
        post(view, "{\"handlerName\":\"" + handlerName + "\",\"data\":" + data + ",\"callbackId\":\"page_1\"}");
        JSONObject answer = received(view);
        return "page_1".equals(answer.optString("responseId")) ? answer.getString("responseData") : null;
    }

    public static void post(WVJBWebView view, String message) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("WVJBInterface");
        Method postMessage = bridge.getClass().getMethod("postMessage", String.class);
        postMessage.setAccessible(true);
        postMessage.invoke(bridge, message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /* The last message that the bridge sent to the page */
    public static JSONObject received(WVJBWebView view) throws JSONException {
        String script = shadowOf(view).getLastEvaluatedJavascript();
        return new JSONObject(script.substring("WVJBridge.receive(".length(), script.length() - 1));
    }
}
