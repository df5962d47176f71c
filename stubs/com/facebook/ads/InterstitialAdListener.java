/* Stand-in for Audience Network, which no registry here serves: only what the app calls, no ad server. */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
