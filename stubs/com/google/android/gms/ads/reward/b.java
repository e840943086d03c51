// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.c_2;

/** Rewarded video ad: a(listener) sets the listener, a(unit, request) loads, a() shows. */
public interface b {
    void a(c listener);

    void a(String adUnitId, c_2 request);

    void a();
}
