// Stand-in for the Google Mobile Ads SDK: there is no ad network here.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/** Gives the rewarded video ad, whose loads report no fill. */
public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd() {
            private RewardedVideoAdListener listener;

            public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
                this.listener = listener;
            }

            public void loadAd(String adUnitId, AdRequest request) {
                final RewardedVideoAdListener current = listener;
                if (current != null) {
                    InterstitialAd.later(() -> current.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL));
                }
            }

            public void show() {
            }
        };
    }
}
