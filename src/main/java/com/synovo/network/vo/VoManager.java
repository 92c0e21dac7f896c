/*
 * Keeps one RequestVo and builds small Gson JsonObjects from it for a given request type.
 * getJsonData first replaces the held vo with what BasePreference.getJson returns for the "IDT_VO"
 * key, passing in the current vo. It then picks fields by type. AUTH_LOGIN, any type without a
 * branch, and any exception all give null.
 */
package com.synovo.network.vo;

import android.content.Context;

import com.google.gson.JsonObject;
import com.synovo.utils.BaseConst;
import com.synovo.utils.BasePreference;
import com.synovo.utils.LanguageUtil;
import com.synovo.webview.IDTBridgeConst;

public class VoManager {
    private RequestVo vo = new RequestVo();
    private static VoManager instance;

    /* Singleton access */
    public static synchronized VoManager getInstance() {
        if (instance == null) {
            instance = new VoManager();
        }
        return instance;
    }

    private VoManager() {

    }

    /* Manager Vo Set/Get */
    public void setVoManager(RequestVo vo) {
        // A vo set here is replaced on the next getJsonData call by whatever
        // BasePreference.getJson returns.
        this.vo = vo;
    }

    public RequestVo getVoManager() {
        return vo;
    }

    /* Only Vo JsonData */
    public JsonObject getJsonData(Context context, int type) {
        JsonObject json = null;

        try {
            vo = BasePreference.getJson(context, "IDT_VO", vo);

            switch (type) {
                case BaseConst.AUTH_INIT:
                    json = new JsonObject();
                    json.addProperty("user_id", vo.getUser_id());
                    json.addProperty("access_token", vo.getAccess_token());
                    json.addProperty("expires_date", vo.getExpires_date());
                    json.addProperty("access_type", vo.getAccess_type());
                    // Only the init payload carries is_login; the logout payload has just the four
                    // token fields.
                    json.addProperty("is_login", vo.getIs_login());
                    break;
                case BaseConst.AUTH_LOGIN:
                    break;
                case IDTBridgeConst.IDT_LOGOUT:
                    json = new JsonObject();
                    json.addProperty("user_id", vo.getUser_id());
                    json.addProperty("access_token", vo.getAccess_token());
                    json.addProperty("expires_date", vo.getExpires_date());
                    json.addProperty("access_type", vo.getAccess_type());
                    break;
                case IDTBridgeConst.IDT_LANGUAGE:
                    json = new JsonObject();
                    // The language payload uses no vo fields, only LanguageUtil's current value.
                    json.addProperty("lang", LanguageUtil.getLanguage());
                    break;
                default:
                    json = null;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

}
