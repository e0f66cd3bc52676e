/*
 * Stand-in for the Umeng push SDK (com.umeng.message; not served in the registry).
 * Plain stand-in: no push server exists here, so no device is ever registered.
 */
package com.umeng.message;

import android.content.Context;

/**
 * Gives the device token the push service registered this device under.
 */
public class UmengRegistrar {

    /** An empty string: the device has not been registered (there is no push server). */
    public static String getRegistrationId(Context context) {
        return "";
    }
}
