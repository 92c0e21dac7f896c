package com.sendbird.android;

/**
 * Stand-in for the SendBird SDK's error (see SendBird).
 */
public class SendBirdException extends Exception {
    public SendBirdException(String message) {
        super(message);
    }
}
