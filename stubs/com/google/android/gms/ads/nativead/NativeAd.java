// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads.nativead;

/** a() gives the ad wrapped. */
public interface NativeAd {
    Object a();
}
