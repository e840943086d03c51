// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** Ad view. a() loads: with no network, the listener set then hears of no fill, later, on the main thread. */
public class g extends View implements a_2 {
    private d listener;

    public g(Context context, String placementId, f size) {
        super(context);
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    public void a() {
        reportNoFill(listener, this);
    }

    /** Destroy: nothing is held. */
    public void b() {
    }

    /** Tells the listener, if any, that the ad had no fill: later, on the main thread. */
    static void reportNoFill(final d listener, final a_2 ad) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.a(ad, new c("No fill")));
        }
    }
}
