package com.sendbird.openchannel;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the SendBird sample app's open channel screen: shows the channel it was opened for.
 */
public class OpenChannelActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getChannelUrl());
        setContentView(view);
    }

    protected String getChannelUrl() {
        return getIntent().getStringExtra("OPEN_CHANNEL_URL");
    }
}
