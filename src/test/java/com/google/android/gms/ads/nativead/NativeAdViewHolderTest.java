package com.google.android.gms.ads.nativead;

import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.avn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewHolderTest {

    final IObjectWrapper wrapped = new IObjectWrapper() {
    };

    @Test
    public void setNativeAdRegistersTheHolderAndHandsTheWrappedAdToItsDelegate() {
        View view = new View(RuntimeEnvironment.getApplication());
        avn delegate = new avn();
        NativeAdViewHolder holder = new NativeAdViewHolder(view, delegate);

        holder.setNativeAd((NativeAd) () -> wrapped);

        assertSame(holder, NativeAdViewHolder.a.get(view));
        assertSame(wrapped, delegate.nativeAd);
    }

    @Test
    public void firstHolderKeepsTheViewAndTheUnifiedAdStillReachesTheSecondDelegate() {
        View view = new View(RuntimeEnvironment.getApplication());
        NativeAdViewHolder first = new NativeAdViewHolder(view, new avn());
        first.setNativeAd((NativeAd) () -> wrapped);
        avn delegate = new avn();

        new NativeAdViewHolder(view, delegate).setNativeAd((UnifiedNativeAd) () -> wrapped);

        assertSame(first, NativeAdViewHolder.a.get(view));
        assertSame(wrapped, delegate.nativeAd);
    }
}
