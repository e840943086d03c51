// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads.nativead;

/** A native ad; a() gives it wrapped. */
public interface c {
    Object a();
}
