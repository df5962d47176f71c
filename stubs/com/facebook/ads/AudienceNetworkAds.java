/* Stand-in for Audience Network, which no registry here serves: only what the app calls, no ad server. */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    /** Off: every load answers "no fill". A test's own call may turn it on to fill with a blank ad. */
    public static boolean fill;

    /**
     * This is empty here; the real call initializes the SDK.
     */
    public static void initialize(Context context) {
    }
}
