package com.sendbird.android.shadow.com.google.gson;

/**
 * Stand-in for the copy of Gson shaded inside the SendBird SDK: hands on to com.google.gson.
 */
public class Gson {
    private final com.google.gson.Gson mGson = new com.google.gson.Gson();

    public String toJson(Object src) {
        return mGson.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return mGson.fromJson(json, classOfT);
    }
}
