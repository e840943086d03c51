// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

/** Native ad view delegate: keeps the wrapped ad it is handed. */
public class avn {
    public IObjectWrapper nativeAd;

    public void a(IObjectWrapper wrappedAd) throws RemoteException {
        nativeAd = wrappedAd;
    }
}
