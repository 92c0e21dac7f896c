package com.synovo.manager;

import com.sendbird.android.SendBird;

/**
 * Connects to and disconnects from the chat server.
 */
public class ConnectionManager {

    public static void login(String userId, SendBird.ConnectHandler handler) {
        SendBird.connect(userId, handler);
    }

    public static void logout(SendBird.DisconnectHandler handler) {
        SendBird.disconnect(handler);
    }
}
