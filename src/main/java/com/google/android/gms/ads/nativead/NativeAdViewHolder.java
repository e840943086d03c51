/*
 * Binds a native ad object to a container view that the holder keeps only through a weak
 * reference, so the holder does not keep the view alive. Both public setNativeAd overloads unwrap
 * their argument, cast it to a_2 and pass it to the private overload. That overload registers this
 * holder in the static map under the view and then calls the delegate with the ad.
 */
package com.google.android.gms.ads.nativead;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.avn;
import com.google.android.gms.internal.ads.mt;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class NativeAdViewHolder
{
  // Holder registered for each container view
  public static WeakHashMap<View, NativeAdViewHolder> a = new WeakHashMap<>();
  private avn delegate;
  private WeakReference<View> containerView;
  
  public NativeAdViewHolder(View containerView, avn delegate)
  {
    this.containerView = new WeakReference<>(containerView);
    this.delegate = delegate;
  }
  
  private final void setNativeAd(com.google.android.gms.a.a_2 wrappedAd)
  {
    View view = null;
    if (this.containerView != null) {
      view = this.containerView.get();
    }
    // Once the view has been collected, nothing is registered and the delegate is never called.
    if (view == null)
    {
      mt.e("NativeAdViewHolder.setNativeAd containerView doesn't exist, returning");
      return;
    }
    // The first holder registered for a view stays in the map, and a later holder for the same
    // view does not replace it.
    if (!a.containsKey(view)) {
      a.put(view, this);
    }
    if (this.delegate != null) {
      try
      {
        this.delegate.a(wrappedAd);
        return;
      }
      catch (RemoteException e)
      {
        mt.b("Unable to call setNativeAd on delegate", e);
        return;
      }
    }
  }
  
  public final void setNativeAd(c nativeAd)
  {
    setNativeAd((com.google.android.gms.a.a_2)nativeAd.a());
  }
  
  public final void setNativeAd(m nativeAd)
  {
    setNativeAd((com.google.android.gms.a.a_2)nativeAd.k());
  }
}
