/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb; not served in the registry).
 * Plain stand-in: see FeedbackAgent.
 */
package com.umeng.fb;

import com.umeng.fb.model.Reply;

import java.util.List;

/**
 * Told the outcome of Conversation.sync: the developers' new replies, and the user's replies that
 * sync tried to send (each with its status).
 */
public interface SyncListener {
    void onReceiveDevReply(List<Reply> replyList);

    void onSendUserReply(List<Reply> replyList);
}
