/*
 * Connects a remote ad configuration to locally stored settings and places ads from either AdMob
 * or Facebook Audience Network. The JSON constants name fields inside the per-activity objects
 * "Activity1" to "Activity4" and the Activity4 content list. The PREF constants are the
 * activity-prefixed names under which those values are written through the preference helpers, and
 * each helper opens a fresh TinyDB on the Context it is given. showBanner and showInterstitial
 * receive a network name and both unit ids, and pick one provider by comparing the name with
 * "admob". showInterstitial also drives navigation: it starts the next activity only from ad
 * callbacks, never directly.
 */
package com.jalrivel.zepetooyun.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.widget.RelativeLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;

/**
 * Every member is static, so callers reach it through the class name; JSON_LINK is the only field
 * that is not final.
 */
public class CustomUtils {

/**
 * Remote JSON that supplies the per-activity ad settings read through the keys below; MyApp
 * fetches it from here, and a run or test may point it at another server before getData runs.
 */
public static String JSON_LINK = "https://appconfig.example/game/jalrivel.json";

    // PREFERENCES
    public static final String PREF_ACTIVITY1_NETWORK = "PREF_ACTIVITY1_NetworkAds";
    /**
     * Each PREF key is the matching JSON key with a "PREF_ACTIVITYn_" prefix, so "banner_admob" in
     * the "Activity1" section becomes "PREF_ACTIVITY1_banner_admob". The prefix gives the four
     * activities' values distinct names when they pass through the helpers below, even though
     * their JSON field names are identical.
     */
    public static final String PREF_ACTIVITY1_ADMOB_BANNER = "PREF_ACTIVITY1_banner_admob";
    public static final String PREF_ACTIVITY1_ADMOB_INTER = "PREF_ACTIVITY1_interstitial_admob";
    public static final String PREF_ACTIVITY1_ADMOB_NATIVE = "PREF_ACTIVITY1_native_admob";
    public static final String PREF_ACTIVITY1_FB_BANNER = "PREF_ACTIVITY1_banner_facebook";
    public static final String PREF_ACTIVITY1_FB_INTER = "PREF_ACTIVITY1_interstitial_facebook";
    public static final String PREF_ACTIVITY1_FB_NATIVE = "PREF_ACTIVITY1_native_facebook";
    public static final String PREF_ACTIVITY1_SHOW_BANNER = "PREF_ACTIVITY1_show_banner";
    public static final String PREF_ACTIVITY1_SHOW_INTER = "PREF_ACTIVITY1_show_interstitial";
    public static final String PREF_ACTIVITY1_NATIVE = "PREF_ACTIVITY1_show_native";

    /**
     * Activity2 repeats the Activity1 key set under its own prefix and adds the more-apps link and
     * policy keys, which no other activity defines.
     */
    public static final String PREF_ACTIVITY2_NETWORK = "PREF_ACTIVITY2_NetworkAds";
    public static final String PREF_ACTIVITY2_ADMOB_BANNER = "PREF_ACTIVITY2_banner_admob";
    public static final String PREF_ACTIVITY2_ADMOB_INTER = "PREF_ACTIVITY2_interstitial_admob";
    public static final String PREF_ACTIVITY2_ADMOB_NATIVE = "PREF_ACTIVITY2_native_admob";
    public static final String PREF_ACTIVITY2_FB_BANNER = "PREF_ACTIVITY2_banner_facebook";
    public static final String PREF_ACTIVITY2_FB_INTER = "PREF_ACTIVITY2_interstitial_facebook";
    public static final String PREF_ACTIVITY2_FB_NATIVE = "PREF_ACTIVITY2_native_facebook";
    public static final String PREF_ACTIVITY2_SHOW_BANNER = "PREF_ACTIVITY2_show_banner";
    public static final String PREF_ACTIVITY2_SHOW_INTER = "PREF_ACTIVITY2_show_interstitial";
    public static final String PREF_ACTIVITY2_NATIVE = "PREF_ACTIVITY2_show_native";
    public static final String PREF_ACTIVITY2_MORE_APPS = "PREF_ACTIVITY2_more_apps_link";
    public static final String PREF_ACTIVITY2_POLICY = "PREF_ACTIVITY2_policy";

    public static final String PREF_ACTIVITY3_NETWORK = "PREF_ACTIVITY3_NetworkAds";
    public static final String PREF_ACTIVITY3_ADMOB_BANNER = "PREF_ACTIVITY3_banner_admob";
    public static final String PREF_ACTIVITY3_ADMOB_INTER = "PREF_ACTIVITY3_interstitial_admob";
    public static final String PREF_ACTIVITY3_ADMOB_NATIVE = "PREF_ACTIVITY3_native_admob";
    public static final String PREF_ACTIVITY3_FB_BANNER = "PREF_ACTIVITY3_banner_facebook";
    public static final String PREF_ACTIVITY3_FB_INTER = "PREF_ACTIVITY3_interstitial_facebook";
    public static final String PREF_ACTIVITY3_FB_NATIVE = "PREF_ACTIVITY3_native_facebook";
    public static final String PREF_ACTIVITY3_SHOW_BANNER = "PREF_ACTIVITY3_show_banner";
    public static final String PREF_ACTIVITY3_SHOW_INTER = "PREF_ACTIVITY3_show_interstitial";
    public static final String PREF_ACTIVITY3_NATIVE = "PREF_ACTIVITY3_show_native";


    public static final String PREF_ACTIVITY4_NETWORK = "PREF_ACTIVITY4_NetworkAds";
    public static final String PREF_ACTIVITY4_ADMOB_BANNER = "PREF_ACTIVITY4_banner_admob";
    public static final String PREF_ACTIVITY4_ADMOB_INTER = "PREF_ACTIVITY4_interstitial_admob";
    public static final String PREF_ACTIVITY4_ADMOB_NATIVE = "PREF_ACTIVITY4_native_admob";
    public static final String PREF_ACTIVITY4_FB_BANNER = "PREF_ACTIVITY4_banner_facebook";
    public static final String PREF_ACTIVITY4_FB_INTER = "PREF_ACTIVITY4_interstitial_facebook";
    public static final String PREF_ACTIVITY4_FB_NATIVE = "PREF_ACTIVITY4_native_facebook";
    public static final String PREF_ACTIVITY4_SHOW_BANNER = "PREF_ACTIVITY4_show_banner";
    public static final String PREF_ACTIVITY4_SHOW_INTER = "PREF_ACTIVITY4_show_interstitial";
    public static final String PREF_ACTIVITY4_NATIVE = "PREF_ACTIVITY4_show_native";

    // JSON KEY FOR FILE
    public static final String JSON_ACTIVITY1 = "Activity1";
    /**
     * Inside each section the JSON keys are the same strings for all four activities, such as
     * "banner_admob"; only the section name, like JSON_ACTIVITY1 = "Activity1", tells them apart.
     * A field renamed in the remote file therefore has to be changed in all four groups.
     */
    public static final String JSON_ACTIVITY1_NETWORK = "NetworkAds";
    public static final String JSON_ACTIVITY1_ADMOB_BANNER = "banner_admob";
    public static final String JSON_ACTIVITY1_ADMOB_INTER = "interstitial_admob";
    public static final String JSON_ACTIVITY1_ADMOB_NATIVE = "native_admob";
    public static final String JSON_ACTIVITY1_FB_BANNER = "banner_facebook";
    public static final String JSON_ACTIVITY1_FB_INTER = "interstitial_facebook";
    public static final String JSON_ACTIVITY1_FB_NATIVE = "native_facebook";
    public static final String JSON_ACTIVITY1_SHOW_BANNER = "show_banner";
    public static final String JSON_ACTIVITY1_SHOW_INTER = "show_interstitial";
    public static final String JSON_ACTIVITY1_NATIVE = "show_native";


    public static final String JSON_ACTIVITY2 = "Activity2";
    public static final String JSON_ACTIVITY2_NETWORK = "NetworkAds";
    public static final String JSON_ACTIVITY2_ADMOB_BANNER = "banner_admob";
    public static final String JSON_ACTIVITY2_ADMOB_INTER = "interstitial_admob";
    public static final String JSON_ACTIVITY2_ADMOB_NATIVE = "native_admob";
    public static final String JSON_ACTIVITY2_FB_BANNER = "banner_facebook";
    public static final String JSON_ACTIVITY2_FB_INTER = "interstitial_facebook";
    public static final String JSON_ACTIVITY2_FB_NATIVE = "native_facebook";
    public static final String JSON_ACTIVITY2_SHOW_BANNER = "show_banner";
    public static final String JSON_ACTIVITY2_SHOW_INTER = "show_interstitial";
    public static final String JSON_ACTIVITY2_NATIVE = "show_native";
    public static final String JSON_ACTIVITY2_MORE_APPS = "more_apps_link";
    public static final String JSON_ACTIVITY2_POLICY = "policy";


    public static final String JSON_ACTIVITY3 = "Activity3";
    public static final String JSON_ACTIVITY3_NETWORK = "NetworkAds";
    public static final String JSON_ACTIVITY3_ADMOB_BANNER = "banner_admob";
    public static final String JSON_ACTIVITY3_ADMOB_INTER = "interstitial_admob";
    public static final String JSON_ACTIVITY3_ADMOB_NATIVE = "native_admob";
    public static final String JSON_ACTIVITY3_FB_BANNER = "banner_facebook";
    public static final String JSON_ACTIVITY3_FB_INTER = "interstitial_facebook";
    public static final String JSON_ACTIVITY3_FB_NATIVE = "native_facebook";
    public static final String JSON_ACTIVITY3_SHOW_BANNER = "show_banner";
    public static final String JSON_ACTIVITY3_SHOW_INTER = "show_interstitial";
    public static final String JSON_ACTIVITY3_NATIVE = "show_native";


    public static final String JSON_ACTIVITY4 = "Activity4";
    public static final String JSON_ACTIVITY4_NETWORK = "NetworkAds";
    public static final String JSON_ACTIVITY4_ADMOB_BANNER = "banner_admob";
    public static final String JSON_ACTIVITY4_ADMOB_INTER = "interstitial_admob";
    public static final String JSON_ACTIVITY4_ADMOB_NATIVE = "native_admob";
    public static final String JSON_ACTIVITY4_FB_BANNER = "banner_facebook";
    public static final String JSON_ACTIVITY4_FB_INTER = "interstitial_facebook";
    public static final String JSON_ACTIVITY4_FB_NATIVE = "native_facebook";
    public static final String JSON_ACTIVITY4_SHOW_BANNER = "show_banner";
    public static final String JSON_ACTIVITY4_SHOW_INTER = "show_interstitial";
    public static final String JSON_ACTIVITY4_NATIVE = "show_native";

    /**
     * Activity4List names a list of content items whose fields are named by the keys that follow.
     * PageModel has fields for title, content, image, button_title and button_link, but none for
     * data.
     */
    public static final String JSON_ACTIVITY4_LIST = "Activity4List";
    public static final String JSON_ACTIVITY4_TITLE = "title";
    public static final String JSON_ACTIVITY4_CONTENT = "content";
    public static final String JSON_ACTIVITY4_IMAGE = "image";
    public static final String JSON_ACTIVITY4_BUTTON_TITLE = "button_title";
    public static final String JSON_ACTIVITY4_BUTTON_LINK = "button_link";
    public static final String JSON_ACTIVITY4_DATA = "data";
    /**
     * Unlike the other Activity4 keys, this string carries the activity name itself, so it matches
     * no key in any other section.
     */
    public static final String JSON_TOTAL_ITEMS = "Activity4TotalItems";



    // STRING
    public static void setStringPref(Context context, String key, String value){
        // Each preference helper builds a new TinyDB from the given context on every call and
        // keeps no reference to it, so the helpers hold no state between calls. A value written by
        // a setter is read back by passing the same key string to the matching getter.
        TinyDB tinydb = new TinyDB(context);
        tinydb.putString(key, value);
    }

    public static String getStringPref(Context context, String key){
        TinyDB tinydb = new TinyDB(context);
        return tinydb.getString(key);
    }

    // BOOLEAN
    public static void setBooleanPref(Context context, String key, boolean value){
        TinyDB tinydb = new TinyDB(context);
        tinydb.putBoolean(key, value);
    }

    public static boolean getBooleanPref(Context context, String key){
        TinyDB tinydb = new TinyDB(context);
        return tinydb.getBoolean(key);
    }

    // INTEGER
    public static void setIntPref(Context context, String key, int value){
        TinyDB tinydb = new TinyDB(context);
        tinydb.putInt(key, value);
    }

    public static int getIntPref(Context context, String key){
        TinyDB tinydb = new TinyDB(context);
        return tinydb.getInt(key);
    }

    // LIST<OBJECT>
    public static void setListObject(Context context, String key, ArrayList<Object> value){
        TinyDB tinydb = new TinyDB(context);
        tinydb.putListObject(key, value);
    }


    /**
     * The list is returned as ArrayList<Object>, so callers have to cast each element to the type
     * they stored under this key.
     */
    public static ArrayList<Object> getListObject(Context context, String key){
        TinyDB tinydb = new TinyDB(context);
        return tinydb.getListObject(key);
    }


    /**
     * Adds one banner view to container and starts loading it; network must be non-null because
     * equalsIgnoreCase is called on it. "admob" in any letter case, such as "AdMob", uses admobKey
     * with SMART_BANNER sizing, and every other value falls through to Facebook with facebookKey.
     * Only the chosen network's key is read. Nothing removes existing children, so calling this
     * twice on one container leaves two banners.
     */
    public static void showBanner(Context context, RelativeLayout container, String network, String admobKey, String facebookKey) {
        if (network.equalsIgnoreCase("admob")) {
            AdView mAdView = new AdView(context);
            mAdView.setAdSize(AdSize.SMART_BANNER);
            mAdView.setAdUnitId(admobKey);
            // The view is attached before its request is built and loaded, so it sits in the
            // layout even if the load later fails.
            container.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }else {
            com.facebook.ads.AdView facebookAdView = new com.facebook.ads.AdView(context, facebookKey, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
            container.addView(facebookAdView);
            facebookAdView.loadAd();
        }
    }

    /**
     * Loads an interstitial, shows it as soon as it loads, and then continues to nextClass when
     * the ad is closed or fails; network is chosen exactly as in showBanner. If nextClass is null,
     * nothing follows the ad. With isFinish true, context is cast to Activity and finished right
     * after the next one starts, so it must be an Activity then or the cast throws. For example,
     * with "admob", nextClass X and isFinish true: onAdLoaded shows the ad, the user closes it,
     * and onAdClosed starts X and finishes the caller.
     */
    public static void showInterstitial(Context context, String network, Class<?> nextClass, boolean isFinish, String admobKey, String facebookKey) {
        if (network.equalsIgnoreCase("admob")) {
            final InterstitialAd mInterstitialAd = new InterstitialAd(context);
            mInterstitialAd.setAdUnitId(admobKey);
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    mInterstitialAd.show();
                }
                // A failed load takes the same path as a close, so the user still reaches
                // nextClass when no ad is available.
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (nextClass != null) {
                        Intent nextPage = new Intent(context, nextClass);
                        context.startActivity(nextPage);
                        if (isFinish) ((Activity) context).finish();
                    }
                }
                // Opening, clicking and leaving the app do not navigate; only close or failure
                // does, so the next screen is started at most once per ad.
                public void onAdOpened() {
                }
                public void onAdClicked() {
                }
                public void onAdLeftApplication() {
                }
                public void onAdClosed() {
                    if (nextClass != null) {
                        Intent nextPage = new Intent(context, nextClass);
                        context.startActivity(nextPage);
                        if (isFinish) ((Activity) context).finish();
                    }
                }
            });
        }else {
            final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, facebookKey);
            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Dismissal is the Facebook counterpart of onAdClosed and repeats the same
                    // start-then-optionally-finish sequence.
                    if (nextClass != null) {
                        Intent nextPage = new Intent(context, nextClass);
                        context.startActivity(nextPage);
                        if (isFinish) ((Activity) context).finish();
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    if (nextClass != null) {
                        Intent nextPage = new Intent(context, nextClass);
                        context.startActivity(nextPage);
                        if (isFinish) ((Activity) context).finish();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    interstitialAd.show();
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            };

            // The listener is attached through the load config built here, so it is part of this
            // one load request rather than set separately.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
    }


    // SCREEN WIDTH OR HEIGHT
    public static int getScreenSize(Activity act, boolean isWidth) {
        // Fills a Point from the activity's default display via getSize and returns x for width or
        // y for height, in pixels. For example, on a 1080 x 2280 portrait display, isWidth true
        // gives 1080 and false gives 2280. The values swap when the device rotates.
        Point size = new Point();
        act.getWindowManager().getDefaultDisplay().getSize(size);
        if (isWidth) return size.x;
        else return size.y;
    }


}
