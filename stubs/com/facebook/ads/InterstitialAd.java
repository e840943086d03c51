// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

import android.content.Context;

/** A load reports no fill; so it is never loaded, and show does nothing. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdView.reportNoFill(listener, this);
    }

    /** Nothing is held. */
    public void destroy() {
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
    }
}
