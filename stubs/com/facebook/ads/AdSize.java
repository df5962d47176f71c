/* Stand-in for Audience Network, which no registry here serves: only what the app calls, no ad server. */
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
