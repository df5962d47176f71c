/* Stand-in for Audience Network, which no registry here serves: only what the app calls, no ad server. */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends LoadableAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    /** A blank ad: it is dismissed at once. */
    public void show() {
        listener.onInterstitialDismissed(this);
    }
}
