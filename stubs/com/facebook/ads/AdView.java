/* Stand-in for Audience Network, which no registry here serves: only what the app calls, no ad server. */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner slot; with no ad server, a banner load is logged and delivers nothing. */
public class AdView extends FrameLayout implements Ad {

    private final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
    }

    /**
     * This only logs, unlike the real SDK, which requests a banner.
     */
    public void loadAd() {
        Log.i("Ads", "Audience Network banner load " + placementId);
    }
}
