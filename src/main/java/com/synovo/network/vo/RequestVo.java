/*
 * Carries the fields of one bridge request as Strings named exactly like the page's JSON keys.
 * There are only getters, so values arrive through reflective JSON mapping, a subclass or this
 * package. A key the page leaves out stays null here.
 */
package com.synovo.network.vo;

/**
 * The page's JSON fields of a bridge call, under the same names.
 */
public class RequestVo {
    /**
     * Every field is a String, even flags such as is_auto_login and is_login, so callers compare
     * text rather than booleans.
     */
    protected String user_id;
    protected String nick_name;
    protected String profile_image_url;
    protected String expires_date;
    protected String is_auto_login;
    protected String access_token;
    protected String access_type;
    protected String is_login;
    protected String chatroom_id;
    protected String chatroom_name;
    protected String consuling_id;

    public String getUser_id() {
        return user_id;
    }

    public String getNick_name() {
        return nick_name;
    }

    public String getProfile_image_url() {
        return profile_image_url;
    }

    public String getExpires_date() {
        return expires_date;
    }

    public String getIs_auto_login() {
        return is_auto_login;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getAccess_type() {
        return access_type;
    }

    public String getIs_login() {
        return is_login;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    public String getChatroom_name() {
        return chatroom_name;
    }

    public String getConsuling_id() {
        return consuling_id;
    }
}
