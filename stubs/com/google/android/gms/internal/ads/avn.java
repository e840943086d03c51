// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.a.a_2;

/** Native ad view delegate: keeps the wrapped ad it is handed. */
public class avn {
    public a_2 nativeAd;

    public void a(a_2 wrappedAd) throws RemoteException {
        nativeAd = wrappedAd;
    }
}
