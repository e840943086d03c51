// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads;

/** Ad sizes: g the banner, e the medium rectangle. */
public class d_2 {
    public static final d_2 e = new d_2();
    public static final d_2 g = new d_2();
}
