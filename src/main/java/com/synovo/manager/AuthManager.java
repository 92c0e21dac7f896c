/*
 * Persists a user id and nickname in preferences as Base64 text and mirrors them in one AuthVo.
 * The constructor calls loadDB, so the vo holds the stored values at once. setLoginInfo writes
 * only to preferences, so the vo stays stale until loadDB runs again. delete clears both the vo
 * and preferences.
 */
package com.synovo.manager;

import android.content.Context;

import com.synovo.network.vo.AuthVo;
import com.synovo.utils.BasePreference;
import com.synovo.utils.EncryptUtil;
import com.synovo.utils.StringUtil;

public class AuthManager implements IDBManager {
    private static final String USER_ID = "user_id";
    private static final String USER_NICNAME = "user_nicname";

    private Context context;
    /**
     * loadDB fills and returns this same object on every call, so anyone holding it sees later
     * reloads and clears.
     */
    AuthVo vo;

    public AuthManager(Context context) {
        this.context = context;
        this.vo = new AuthVo();
        loadDB();
    }

    @Override public void setLoginInfo(String user_id, String nick_name) {
        String encUserId = "";
        String encUserNicname = "";
        try {
            encUserId = EncryptUtil.getBase64encode(StringUtil.nullCheck(user_id));
            encUserNicname = EncryptUtil.getBase64encode(StringUtil.nullCheck(nick_name));
        } catch (Exception e) {
            e.printStackTrace();
        }
        BasePreference.setString(context, USER_ID, encUserId);
        BasePreference.setString(context, USER_NICNAME, encUserNicname);
    }

    @Override public AuthVo loadDB() {
        String userId = "";
        String userNicName = "";
        try {
            userId = BasePreference.getString(context, USER_ID);
            userNicName = BasePreference.getString(context, USER_NICNAME);
            // Decoding runs only when the stored id is longer than seven characters. A shorter id,
            // such as the empty string left by delete, is kept as stored, and the nickname is
            // decoded or not according to the id's length alone.
            if (EncryptUtil.isEncrypt(userId)) {
                userId = EncryptUtil.getBase64decode(userId);
                userNicName = EncryptUtil.getBase64decode(userNicName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        vo.setUserId(userId);
        vo.setUserNicName(userNicName);
        return vo;
    }

    @Override public void delete() {
        vo.setUserId("");
        vo.setUserNicName("");
        BasePreference.setString(context, USER_ID, "");
        BasePreference.setString(context, USER_NICNAME, "");
    }

    @Override public boolean isAuthInfo() {
        return false;
    }
}
