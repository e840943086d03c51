// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

import android.content.Context;

/** Interstitial ad. a() loads and reports no fill; c() (is loaded) answers false; d() (show) does nothing. */
public class j implements a_2 {
    private m listener;

    public j(Context context, String placementId) {
    }

    public void a(m listener) {
        this.listener = listener;
    }

    public void a() {
        g.reportNoFill(listener, this);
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
