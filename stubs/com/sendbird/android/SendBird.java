/*
 * Holds the app id and the connected user in static fields; connect sets the user at once, and
 * every result reaches its handler later through a post to the main looper.
 */
package com.sendbird.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the SendBird chat SDK (version 3 API), which no registry here serves. The chat
 * service is a server these machines can't reach, so the connection is kept in memory. Only the
 * members the app calls; callbacks come on the main thread, as the SDK's do.
 */
public class SendBird {

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    private static String appId;
    private static User currentUser;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The context is ignored in this stub, unlike the SDK, which uses it.
     */
    public static boolean init(String appId, Context context) {
        SendBird.appId = appId;
        return true;
    }

    public static void connect(final String userId, final ConnectHandler handler) {
        if (appId == null) {
            fail(handler, "SendBird is not initialized.");
        } else if (userId == null || "".equals(userId)) {
            fail(handler, "The user id is empty.");
        } else {
            currentUser = new User(userId);
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    handler.onConnected(currentUser, null);
                }
            });
        }
    }

    private static void fail(final ConnectHandler handler, final String message) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handler.onConnected(null, new SendBirdException(message));
            }
        });
    }

    public static void disconnect(final DisconnectHandler handler) {
        currentUser = null;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                handler.onDisconnected();
            }
        });
    }

    public static void updateCurrentUserInfo(final String nickname, String profileUrl, final UserInfoUpdateHandler handler) {
        final User user = currentUser;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    handler.onUpdated(new SendBirdException("No user is connected."));
                } else {
                    user.setNickname(nickname);
                    handler.onUpdated(null);
                }
            }
        });
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    static void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
