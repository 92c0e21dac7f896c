package com.sendbird.android;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Stand-in for the SendBird SDK's group channel (see SendBird): a channel of the given users and
 * the connected one, with a new unique url, kept in memory. A distinct channel is given back when
 * one of the same members exists.
 */
public class GroupChannel {

    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    private static final Map<Set<String>, GroupChannel> channels = new HashMap<>();

    private final String mUrl = "sendbird_group_channel_" + UUID.randomUUID();

    public static void createChannelWithUserIds(List<String> userIds, final boolean distinct, final GroupChannelCreateHandler handler) {
        final User user = SendBird.getCurrentUser();
        final Set<String> members = new TreeSet<>(userIds);
        SendBird.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (user == null) {
                    handler.onResult(null, new SendBirdException("No user is connected."));
                    return;
                }
                members.add(user.getUserId());
                GroupChannel channel = distinct ? channels.get(members) : null;
                if (channel == null) {
                    channel = new GroupChannel();
                    if (distinct) {
                        channels.put(members, channel);
                    }
                }
                handler.onResult(channel, null);
            }
        });
    }

    public String getUrl() {
        return mUrl;
    }
}
