package com.sendbird.groupchannel;

import com.sendbird.openchannel.OpenChannelActivity;

/**
 * Stand-in for the SendBird sample app's group channel screen: shows the channel it was opened for.
 */
public class GroupChannelActivity extends OpenChannelActivity {
    @Override
    protected String getChannelUrl() {
        return getIntent().getStringExtra("groupChannelUrl");
    }
}
