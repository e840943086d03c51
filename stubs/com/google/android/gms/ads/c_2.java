// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads;

/** Ad request, made by its builder a_2. */
public class c_2 {
    /** No fill, as reported by every load here. */
    static final int ERROR_CODE_NO_FILL = 3;

    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
