/*
 * Base for response objects that carry a code, a message and payload text, with helpers that
 * serialize the object through Gson.
 */
package com.synovo.network.vo;

import com.synovo.utils.StringUtil;
import com.sendbird.android.shadow.com.google.gson.Gson;

import org.json.JSONObject;

public class BaseVo {
    protected String errorCode;
    protected String resultCode;
    protected String message;
    protected String simpleData;

    /**
     * An error code wins over a result code when StringUtil.isNull passes both. With neither
     * present, the result is an empty string.
     */
    public String getCode() {
        String code = "";

        if (!StringUtil.isNull(errorCode)) {
            code = errorCode;
        } else if (!StringUtil.isNull(resultCode)) {
            code = resultCode;
        }

        return code;
    }

    public String getMsg() {
        return message;
    }

    public String getSimpleData() {
        return simpleData;
    }

    @Override
    public String toString() {
        return "Code:" + resultCode + " Message:" + message;
    }

    public String toJsonString() {
        String json = "";

        try {
            json = new Gson().toJson(this);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }

    /**
     * Starts from an empty object, so a failed parse, including the empty string toJsonString
     * returns on error, yields {} rather than null.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();

        try {
            json = new JSONObject(toJsonString());

        } catch (Exception e) {
            e.printStackTrace();
        }

        return json;
    }
}
