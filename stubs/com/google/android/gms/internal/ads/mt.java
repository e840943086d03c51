// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public class mt {
    private static final String TAG = "Ads";

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void b(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
