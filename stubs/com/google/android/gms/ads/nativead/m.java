// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads.nativead;

/** A unified native ad; k() gives it wrapped. */
public interface m {
    Object k();
}
