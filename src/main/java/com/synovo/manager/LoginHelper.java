/*
 * Process-wide holder of the login state, which reads and writes through an AuthManager. Each
 * getter reloads from preferences first, so values written by other code are seen.
 * setLoginInformation passes its values through nullCheck before storing them. destroy only drops
 * the instance, so the next getInstance builds a new one with whatever context is passed then.
 */
package com.synovo.manager;

import android.content.Context;

import com.synovo.network.vo.AuthVo;
import com.synovo.utils.StringUtil;

public class LoginHelper {
    static final String TAG = "LoginHelper";

    Context context;
    private static volatile LoginHelper instance;
    IDBManager dbManager;
    AuthVo bean;

    private LoginHelper(Context context){
        this.context = context;
        this.dbManager = new AuthManager(context);
        loadFromDB();
    }

    /**
     * Double-checked locking on the volatile field: the context from the first call is kept, and
     * later contexts are ignored.
     */
    public static LoginHelper getInstance(Context context){
        if(instance == null){
            synchronized (LoginHelper.class){
                if(instance == null){
                    instance = new LoginHelper(context);
                }
            }
        }
        return instance;
    }

    public void loadFromDB(){
        bean = dbManager.loadDB();
    }

    public String getUserId(){
        loadFromDB();
        return bean.getUserId();
    }

    public String getUserNicName(){
        loadFromDB();
        return bean.getUserNicName();
    }

    public boolean isLoginInfo(){
        loadFromDB();
        // Counts as logged in only when both the id and the nickname are non-empty.
        return !"".equals(bean.getUserId()) && !"".equals(bean.getUserNicName());
    }

    public void deleteAll(){
        dbManager.delete();
        bean = dbManager.loadDB();
    }

    public void deleteLoginInformation(){
        bean.setUserId("");
        bean.setUserNicName("");
        dbManager.setLoginInfo("","");
        loadFromDB();
    }

    public void destroy() {
        instance = null;
    }

    public void setLoginInformation(String userId, String userNicname) {
        loadFromDB();
        bean.setUserId(StringUtil.nullCheck(userId));
        bean.setUserNicName(StringUtil.nullCheck(userNicname));
        dbManager.setLoginInfo(bean.getUserId(), bean.getUserNicName());
    }

}
