// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.a;

/** A wrapped object, as handed across the SDK's boundary. */
public interface a_2 {
}
