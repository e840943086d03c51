// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads.reward;

/** The reward handed to c.a(reward). */
public interface a_2 {
}
