// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Interstitial ad. a() loads and reports no fill; c() (is loaded) answers false; d() (show) does nothing. */
public class j implements a_2 {
    private m listener;

    public j(Context context, String placementId) {
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public void a() {
        final m current = listener;
        if (current != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public void run() {
                    current.a(j.this, new c("No fill"));
                }
            });
        }
    }

    /** Destroy: nothing is held. */
    public void b() {
    }

    public boolean c() {
        return false;
    }

    public void d() {
    }
}
