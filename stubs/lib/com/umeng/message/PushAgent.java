/*
 * Stand-in for the Umeng push SDK (com.umeng.message; not served in the registry).
 * Plain stand-in: no push server exists here, so the agent only records that push was enabled
 * and the app started.
 */
package com.umeng.message;

import android.content.Context;

/**
 * The app's handle on the push service: MainApplication enables it, MainActivity reports each
 * start.
 */
public class PushAgent {
    private static PushAgent sInstance;

    private boolean mEnabled;

    private PushAgent() {
    }

    /** One agent for the whole process; the context is not needed without a push server. */
    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent();
        }
        return sInstance;
    }

    /** Turns push on for this process. */
    public void enable() {
        mEnabled = true;
    }

    /** Called on every app start; with no push server there is nothing to report to. */
    public void onAppStart() {
    }
}
