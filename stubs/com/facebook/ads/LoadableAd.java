/* Stand-in for Audience Network, which no registry here serves: only what the app calls, no ad server. */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * What the interstitial and the native ad share: a load answers later on the main looper, loaded
 * when AudienceNetworkAds.fill is on, else an error (no fill).
 */
public abstract class LoadableAd<L extends AdListener> implements Ad {

    private final String placementId;
    protected L listener;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        listener = config.listener;
        Log.i("Ads", "Audience Network " + getClass().getSimpleName() + " load " + placementId);
        final boolean loaded = AudienceNetworkAds.fill;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (loaded) listener.onAdLoaded(LoadableAd.this);
                else listener.onError(LoadableAd.this, new AdError("No fill"));
            }
        });
    }

    /** A destroyed ad drops its listener and answers no load. */
    public void destroy() {
        listener = null;
    }

    public static class LoadAdConfig<L> {

        private L listener;

        public LoadAdConfig<L> withAdListener(L listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig<L> build() {
            return this;
        }
    }
}
