// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;

/** Mobile ads entry point: a(context) gives the rewarded video ad, whose loads report no fill. */
public class i {
    public static b a(Context context) {
        return new b() {
            private c listener;

            public void a(c listener) {
                this.listener = listener;
            }

            public void a(String adUnitId, c_2 request) {
                final c current = listener;
                if (current != null) {
                    h.later(() -> current.a(c_2.ERROR_CODE_NO_FILL));
                }
            }

            public void a() {
            }
        };
    }
}
