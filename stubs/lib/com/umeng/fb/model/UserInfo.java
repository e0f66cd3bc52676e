/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb; not served in the registry).
 * Plain stand-in: see FeedbackAgent.
 */
package com.umeng.fb.model;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's contact info, e.g. "phone" → number.
 */
public class UserInfo {
    private Map<String, String> mContact = new HashMap<String, String>();

    public Map<String, String> getContact() {
        return mContact;
    }

    public void setContact(Map<String, String> contact) {
        mContact = contact;
    }
}
