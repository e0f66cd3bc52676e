/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb; not served in the registry).
 * Plain stand-in: no feedback server exists here; the agent keeps one conversation and the
 * user's contact info in memory.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;

/**
 * The app's handle on the feedback service: the user's conversation with the developers and the
 * user's contact info.
 */
public class FeedbackAgent {
    private final Conversation mConversation = new Conversation();
    private UserInfo mUserInfo;

    public FeedbackAgent(Context context) {
    }

    /** The same conversation on every call. */
    public Conversation getDefaultConversation() {
        return mConversation;
    }

    /** Contact info sent along with the replies. */
    public void setUserInfo(UserInfo userInfo) {
        mUserInfo = userInfo;
    }
}
