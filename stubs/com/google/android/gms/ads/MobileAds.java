/* Stand-in for Google Mobile Ads, which no registry here serves: only what the app calls, no ad server. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Off: every load answers "no fill". A test's own call may turn it on to fill with a blank ad. */
    public static boolean fill;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Completes at once on the caller's thread; the real SDK reports later.
        listener.onInitializationComplete(new InitializationStatus());
    }
}
