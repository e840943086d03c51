/*
 * Checks, under Robolectric, what NativeAdViewHolder.setNativeAd does with its view and its
 * delegate. The object that the passed ad hands out must reach the delegate's nativeAd field. A
 * lookup of the view in NativeAdViewHolder.a must return the first holder set on that view, even
 * after a second holder on the same view is given an ad.
 */
package com.google.android.gms.ads.nativead;

import static org.junit.Assert.assertSame;

import android.view.View;

import com.google.android.gms.a.a_2;
import com.google.android.gms.internal.ads.avn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeAdViewHolderTest {

    /**
     * One shared instance, so that assertSame can tell it apart from any other object that reaches
     * the delegate.
     */
    final a_2 wrapped = new a_2() {
    };

    @Test
    public void setNativeAdRegistersTheHolderAndHandsTheWrappedAdToItsDelegate() {
        View view = new View(RuntimeEnvironment.getApplication());
        avn delegate = new avn();
        NativeAdViewHolder holder = new NativeAdViewHolder(view, delegate);

        // The cast gives the lambda its target type; the second test passes an m instead of a c.
        holder.setNativeAd((c) () -> wrapped);

        assertSame(holder, NativeAdViewHolder.a.get(view));
        assertSame(wrapped, delegate.nativeAd);
    }

    @Test
    public void firstHolderKeepsTheViewAndTheUnifiedAdStillReachesTheSecondDelegate() {
        View view = new View(RuntimeEnvironment.getApplication());
        NativeAdViewHolder first = new NativeAdViewHolder(view, new avn());
        first.setNativeAd((c) () -> wrapped);
        avn delegate = new avn();

        // The second holder is built on the same view as the first, so the lookup below tests that
        // the first holder keeps the view.
        new NativeAdViewHolder(view, delegate).setNativeAd((m) () -> wrapped);

        assertSame(first, NativeAdViewHolder.a.get(view));
        assertSame(wrapped, delegate.nativeAd);
    }
}
