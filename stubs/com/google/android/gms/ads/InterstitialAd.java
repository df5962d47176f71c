/* Stand-in for Google Mobile Ads, which no registry here serves: only what the app calls, no ad server. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Answers a load later on the main looper: loaded when MobileAds.fill is on, else failed (no fill). */
public class InterstitialAd {

    private String adUnitId;
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "AdMob interstitial load " + adUnitId);
        final boolean loaded = MobileAds.fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loaded) adListener.onAdLoaded();
                else adListener.onAdFailedToLoad(new LoadAdError());
            }
        });
    }

    /** A blank ad: it closes at once. */
    public void show() {
        // Closes even when no ad is loaded, unlike the real ad, which then shows nothing.
        adListener.onAdClosed();
    }
}
