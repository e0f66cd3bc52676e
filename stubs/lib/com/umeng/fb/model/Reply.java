/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb; not served in the registry).
 * Plain stand-in: see Conversation.
 */
package com.umeng.fb.model;

/**
 * One message of a conversation and whether it has been sent ("sent") or not ("not_sent").
 */
public class Reply {
    static final String STATUS_SENT = "sent";
    static final String STATUS_NOT_SENT = "not_sent";

    public final String content;
    public String status;

    Reply(String content, String status) {
        this.content = content;
        this.status = status;
    }
}
