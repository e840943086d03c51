// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Interstitial ad. a(request) loads and reports no fill; a() (is loaded) answers false; b() (show) does nothing. */
public class h {
    private a_2 listener;

    public h(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(a_2 listener) {
        this.listener = listener;
    }

    public void a(c_2 request) {
        reportNoFill(listener);
    }

    public boolean a() {
        return false;
    }

    public void b() {
    }

    /** Tells the listener, if any, that the ad had no fill: later, on the main thread. */
    static void reportNoFill(final a_2 listener) {
        if (listener != null) {
            later(() -> listener.a(c_2.ERROR_CODE_NO_FILL));
        }
    }

    static void later(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }
}
