/* Stand-in for Google Mobile Ads, which no registry here serves: only what the app calls, no ad server. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** A banner slot; with no ad server, a banner load is logged and delivers nothing. */
public class AdView extends FrameLayout {

    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Only logs; the real view fetches and shows a banner.
     */
    public void loadAd(AdRequest adRequest) {
        Log.i("Ads", "AdMob banner load " + adUnitId);
    }
}
