// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/** With no network, a load tells the listener set then of no fill, later, on the main thread. */
public class AdView extends View implements Ad {
    private AdListener listener;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        reportNoFill(listener, this);
    }

    /** Nothing is held. */
    public void destroy() {
    }

    /** Tells the listener, if any, that the ad had no fill: later, on the main thread. */
    static void reportNoFill(final AdListener listener, final Ad ad) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, new AdError("No fill")));
        }
    }
}
