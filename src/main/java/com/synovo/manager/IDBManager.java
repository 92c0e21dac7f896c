/*
 * Contract for storing, reloading and clearing the logged-in user's id and nickname.
 */
package com.synovo.manager;

import com.synovo.network.vo.AuthVo;

public interface IDBManager {
    void setLoginInfo(String userId, String nickname);
    AuthVo loadDB();
    void delete();
    boolean isAuthInfo();
}
