/*
 * Page messages are posted to the main thread and passed to receive, which either completes a
 * pending callHandler callback by its id or runs a registered handler whose reply goes back under
 * the caller's callbackId; values sent to the page travel as strings.
 */
package wendu.webviewjavascriptbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the WebViewJavascriptBridge library's WVJBWebView, which no registry here serves.
 * The page posts JSON messages to the object WVJBInterface: {handlerName, data, callbackId} calls a
 * registered handler, {responseId, responseData} answers a callHandler. Messages to the page, of
 * the same two forms, go to WVJBridge.receive(message) with evaluateJavascript; the page side is
 * in src/main/assets/index.html.
 */
public class WVJBWebView extends WebView {

    public interface WVJBResponseCallback {
        void onResult(Object data);
    }

    public interface WVJBHandler {
        void handler(Object data, WVJBResponseCallback callback);
    }

    private final Map<String, WVJBHandler> mHandlers = new HashMap<>();
    private final Map<String, WVJBResponseCallback> mCallbacks = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private int mLastCallbackId = 0;

    public WVJBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void postMessage(final String message) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        receive(message);
                    }
                });
            }
        }, "WVJBInterface");
    }

    public void registerHandler(String handlerName, WVJBHandler handler) {
        mHandlers.put(handlerName, handler);
    }

    public void callHandler(String handlerName, Object data, WVJBResponseCallback callback) {
        // Ids count up per view, so each pending callback has its own key until its response
        // removes it.
        String callbackId = "native_" + (++mLastCallbackId);
        mCallbacks.put(callbackId, callback);
        send("handlerName", handlerName, "data", String.valueOf(data), "callbackId", callbackId);
    }

    /* The library's timeout guards alert boxes that block its own script; this bridge has none. */
    public void disableJavascriptAlertBoxSafetyTimeout(boolean disable) {
    }

    private void receive(String text) {
        try {
            JSONObject message = new JSONObject(text);
            if (message.has("responseId")) {
                WVJBResponseCallback callback = mCallbacks.remove(message.getString("responseId"));
                if (callback != null) {
                    callback.onResult(message.opt("responseData"));
                }
                return;
            }
            WVJBHandler handler = mHandlers.get(message.getString("handlerName"));
            if (handler == null) {
                return;
            }
            final String callbackId = message.optString("callbackId");
            handler.handler(message.opt("data"), new WVJBResponseCallback() {
                @Override
                public void onResult(Object data) {
                    send("responseId", callbackId, "responseData", String.valueOf(data));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void send(String... fields) {
        JSONObject message = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) {
                message.put(fields[i], fields[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        evaluateJavascript("WVJBridge.receive(" + message + ")", null);
    }
}
