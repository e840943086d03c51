// Stand-in for the Facebook Audience Network SDK: there is no ad network here.
package com.facebook.ads;

/** Interstitial listener: d's callbacks, with d(ad) displayed and e(ad) dismissed. */
public interface m extends d {
    void d(a_2 ad);

    void e(a_2 ad);
}
