package com.sendbird.android;

import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the SendBird SDK's open channel (see SendBird): a channel with a name and a new
 * unique url, created in memory by the connected user.
 */
public class OpenChannel {

    public interface OpenChannelCreateHandler {
        void onResult(OpenChannel openChannel, SendBirdException e);
    }

    private final String mName;
    private final String mUrl;

    private OpenChannel(String name) {
        mName = name;
        mUrl = "sendbird_open_channel_" + UUID.randomUUID();
    }

    public static void createChannelWithOperatorUserIds(final String name, String coverUrl, String data,
                                                        List<String> operatorUserIds, final OpenChannelCreateHandler handler) {
        final boolean connected = SendBird.getCurrentUser() != null;
        SendBird.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    handler.onResult(new OpenChannel(name), null);
                } else {
                    handler.onResult(null, new SendBirdException("No user is connected."));
                }
            }
        });
    }

    public String getUrl() {
        return mUrl;
    }
}
