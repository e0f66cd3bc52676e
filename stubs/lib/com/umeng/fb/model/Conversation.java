/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb; not served in the registry).
 * Plain stand-in: with no feedback server, sync sends nothing, so the user's replies stay
 * "not_sent" and no developer reply ever arrives.
 */
package com.umeng.fb.model;

import com.umeng.fb.SyncListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's feedback thread: replies are added locally, then sync sends the unsent ones.
 */
public class Conversation {
    private final List<Reply> mReplies = new ArrayList<Reply>();

    /** Adds a user reply, not yet sent. */
    public void addUserReply(String content) {
        mReplies.add(new Reply(content, Reply.STATUS_NOT_SENT));
    }

    /**
     * Tries to send the unsent replies and fetch the developers' replies; there is no server, so
     * the unsent replies are reported back unchanged and no developer reply comes.
     */
    public void sync(SyncListener listener) {
        List<Reply> unsent = new ArrayList<Reply>();
        for (Reply reply : mReplies) {
            if (!Reply.STATUS_SENT.equals(reply.status)) {
                unsent.add(reply);
            }
        }
        listener.onReceiveDevReply(new ArrayList<Reply>());
        listener.onSendUserReply(unsent);
    }
}
