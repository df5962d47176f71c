/*
 * Shows the first screen: a start button that opens Activity_Start, optionally through an
 * interstitial, plus an optional banner in adLayout and an optional native ad, each switched by
 * the ACTIVITY1 preferences that MyApp fills from its remote JSON. The native ad goes through
 * AdMob into templateView when the network preference equals "admob" ignoring case, and through
 * Audience Network otherwise. On that second path loadNativeAd creates the request, its listener
 * calls inflateAd once the ad arrives, and onDestroy releases it; all three share the nativeAd
 * field.
 */
package com.jalrivel.zepetooyun;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.jalrivel.zepetooyun.Utils.CustomUtils;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {

    Button startBtn;
    RelativeLayout adLayout;
    TemplateView templateView;
    /**
     * Set only by loadNativeAd, so it stays null when native ads are off or the AdMob path is
     * taken; onDestroy and the load listener both check for that.
     */
    NativeAd nativeAd;
    NativeAdLayout nativeAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        startBtn = findViewById(R.id.startBtn);
        adLayout = findViewById(R.id.adLayout);
        templateView = findViewById(R.id.templateView);
        nativeAdLayout = findViewById(R.id.nativeAdLayout);

        startBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag, the network name and both unit ids are read at click time, so a config
                // fetched after onCreate still applies to the interstitial.
                if (CustomUtils.getBooleanPref(MainActivity.this, CustomUtils.PREF_ACTIVITY1_SHOW_INTER)) {
                    // The target is Activity_Start, the same screen the else branch opens
                    // directly.
                    CustomUtils.showInterstitial(MainActivity.this,CustomUtils.getStringPref(MainActivity.this, CustomUtils.PREF_ACTIVITY1_NETWORK),
                            Activity_Start.class,false,CustomUtils.getStringPref(MainActivity.this, CustomUtils.PREF_ACTIVITY1_ADMOB_INTER),
                            CustomUtils.getStringPref(MainActivity.this, CustomUtils.PREF_ACTIVITY1_FB_INTER));
                } else {
                    startActivity(new Intent(MainActivity.this, Activity_Start.class));
                }
            }
        });

        // Unlike the click handler, the banner and native settings are read once here, so values
        // stored after this screen was created take effect only when it is created again.
        if (CustomUtils.getBooleanPref(this,CustomUtils.PREF_ACTIVITY1_SHOW_BANNER)){
            CustomUtils.showBanner(this,adLayout,CustomUtils.getStringPref(this, CustomUtils.PREF_ACTIVITY1_NETWORK),
                    CustomUtils.getStringPref(this, CustomUtils.PREF_ACTIVITY1_ADMOB_BANNER),
                    CustomUtils.getStringPref(this, CustomUtils.PREF_ACTIVITY1_FB_BANNER));
        }

        if (CustomUtils.getBooleanPref(this,CustomUtils.PREF_ACTIVITY1_NATIVE)){
            // Any casing of "admob" selects AdMob; every other value, including an empty one,
            // falls through to Audience Network.
            if (CustomUtils.getStringPref(this, CustomUtils.PREF_ACTIVITY1_NETWORK).equalsIgnoreCase("admob")){
                templateView.setVisibility(View.VISIBLE);
                nativeAdLayout.setVisibility(View.GONE);
                // The unit id comes from the ACTIVITY1 AdMob native preference, and the loaded ad
                // is handed straight to the template view, which binds it itself.
                AdLoader adLoader = new AdLoader.Builder(this, CustomUtils.getStringPref(this, CustomUtils.PREF_ACTIVITY1_ADMOB_NATIVE))
                        .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                            @Override
                            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                                templateView.setNativeAd(unifiedNativeAd);
                            }
                        })
                        .build();
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                templateView.setVisibility(View.GONE);
                nativeAdLayout.setVisibility(View.VISIBLE);
                loadNativeAd(CustomUtils.getStringPref(this, CustomUtils.PREF_ACTIVITY1_FB_NATIVE));
            }
        } else {
            // With native ads off the whole nativeLayout is hidden and no native request is made,
            // so nativeAd stays null.
            findViewById(R.id.nativeLayout).setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        // Releases the Audience Network native ad and its listener along with this screen.
        if (nativeAd != null) nativeAd.destroy();
        super.onDestroy();
    }

    /**
     * Stores the new Audience Network request in nativeAd before loading, because onAdLoaded
     * compares the delivered ad with that field and inflateAd reads from it.
     */
    private void loadNativeAd(String fbNative) {
        nativeAd = new NativeAd(this, fbNative);

        // Set a listener to get notified on changes or when the user interact with the ad.
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            // A failed load is only logged under the ADS tag; nativeAdLayout was already made
            // visible in onCreate and receives no ad view.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                Log.e("ADS", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Native ad is loaded and ready to be displayed
                if (nativeAd == null || nativeAd != ad) {
                    // Ignore ads other than the current request
                    return;
                }
                inflateAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        };

        // Request an ad
        nativeAd.loadAd(
                nativeAd.buildLoadAdConfig()
                        .withAdListener(nativeAdListener)
                        .build());

    }

    /**
     * Builds the Audience Network view by inflating native_ad_layout into nativeAdLayout, adding
     * the ad choices view, filling the text fields from nativeAd and registering the views for
     * clicks; call it only after nativeAd has loaded, as onAdLoaded does.
     */
    private void inflateAd() {
        nativeAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(this);
        // attachToRoot is false so the inflater only borrows the parent's layout params; the view
        // is attached once, by the addView call below.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Looked up from the activity's whole view tree rather than from adView, so the addView
        // call above must come first if the container lives in native_ad_layout.
        LinearLayout adChoicesContainer = findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
        // Emptied first so the container ends up holding exactly one options view, placed at index
        // 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Media height is half the screen width, CustomUtils.getScreenSize(this, true); for 1080
        // that gives 540 pixels.
        nativeAdMedia.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CustomUtils.getScreenSize(this,true) / 2));

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action; its text is still set on the next line.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the call-to-action button are passed as clickable; the body, social
        // context and sponsored label are left out of the list.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, nativeAdIcon, clickableViews);
    }
}
