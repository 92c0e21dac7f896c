package com.sendbird.android;

/**
 * Stand-in for the SendBird SDK's user (see SendBird): the connected user's id and nickname.
 */
public class User {
    private final String mUserId;
    private String mNickname;

    User(String userId) {
        mUserId = userId;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getNickname() {
        return mNickname;
    }

    void setNickname(String nickname) {
        mNickname = nickname;
    }
}
