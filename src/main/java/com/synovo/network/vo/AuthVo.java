/*
 * Holds one user's id and nickname as plain mutable fields; both stay null until their setters
 * run, and nothing here checks the values.
 */
package com.synovo.network.vo;

/**
 * The login id and nickname that AuthManager stores.
 */
public class AuthVo {
    private String userId;
    private String userNicName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserNicName() {
        return userNicName;
    }

    public void setUserNicName(String userNicName) {
        this.userNicName = userNicName;
    }
}
