/*
 * Robolectric tests for the first screen's ad placement, driven only by the PREF_ACTIVITY1_*
 * preferences and the static fill switches on MobileAds and AudienceNetworkAds. configure writes
 * the settings, open clears the log and builds a fresh MainActivity, and adLoads reads the "Ads"
 * log in order, so each assertion sees only one screen's loads. The tests cover which banner view
 * each network name adds, which native container is shown and when it is filled, and that the
 * start button reaches Activity_Start whether the interstitial fills or not.
 */
package com.jalrivel.zepetooyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.jalrivel.zepetooyun.Utils.CustomUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void noFill() {
        // The fill switches are static and outlive a test, so each test ends by turning them back
        // off for the next one.
        MobileAds.fill = false;
        AudienceNetworkAds.fill = false;
    }

    /** Stores the Activity1 settings as MyApp does, with unit ids that name their kind. */
    private void configure(String network, boolean showBanner, boolean showNative) {
        // Unit ids such as admob-banner make each logged load show both the network and the ad
        // kind.
        for (String kind : new String[]{"banner", "interstitial", "native"}) {
            CustomUtils.setStringPref(context, "PREF_ACTIVITY1_" + kind + "_admob", "admob-" + kind);
            CustomUtils.setStringPref(context, "PREF_ACTIVITY1_" + kind + "_facebook", "facebook-" + kind);
        }
        CustomUtils.setStringPref(context, "PREF_ACTIVITY1_NetworkAds", network);
        CustomUtils.setBooleanPref(context, "PREF_ACTIVITY1_show_banner", showBanner);
        CustomUtils.setBooleanPref(context, "PREF_ACTIVITY1_show_native", showNative);
        // The interstitial is on by default here; the start-button test turns it off itself for
        // its first case.
        CustomUtils.setBooleanPref(context, "PREF_ACTIVITY1_show_interstitial", true);
    }

    private MainActivity open() {
        // Cleared before building, so adLoads holds only this screen's loads.
        ShadowLog.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static List<String> adLoads() {
        List<String> loads = new ArrayList<>();
        // Collects the message of each "Ads" log entry in logging order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) loads.add(item.msg);
        return loads;
    }

    @Test
    public void bannerFollowsTheNetwork() {
        // The test expects "AdMob" to select the AdMob banner just as "admob" does.
        configure("AdMob", true, false);
        RelativeLayout adLayout = open().findViewById(R.id.adLayout);
        assertEquals(1, adLayout.getChildCount());
        assertTrue(adLayout.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        assertEquals(Collections.singletonList("AdMob banner load admob-banner"), adLoads());

        // An empty network name is expected to fall through to the Audience Network banner.
        configure("", true, false);
        adLayout = open().findViewById(R.id.adLayout);
        assertTrue(adLayout.getChildAt(0) instanceof com.facebook.ads.AdView);
        assertEquals(Collections.singletonList("Audience Network banner load facebook-banner"), adLoads());

        configure("admob", false, false);
        // With show_banner false, nothing is added to the banner slot.
        assertEquals(0, ((RelativeLayout) open().findViewById(R.id.adLayout)).getChildCount());
    }

    @Test
    public void admobNativeReachesTheTemplate() throws Exception {
        configure("admob", false, true);
        // Fill is turned on so the AdMob native load delivers an ad for the template to show.
        MobileAds.fill = true;
        MainActivity activity = open();
        TemplateView templateView = activity.findViewById(R.id.templateView);
        assertEquals(View.VISIBLE, templateView.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nativeAdLayout).getVisibility());
        // The ad reaches the template only after the looper runs the posted answer.
        assertTrue(Fetch.until(() -> templateView.getNativeAd() != null, 2000));
        assertEquals(Collections.singletonList("AdMob native load admob-native"), adLoads());
    }

    @Test
    public void audienceNetworkNativeIsInflatedOnlyWhenLoaded() throws Exception {
        configure("facebook", false, true);
        MainActivity activity = open();
        NativeAdLayout nativeAdLayout = activity.findViewById(R.id.nativeAdLayout);
        assertEquals(View.GONE, activity.findViewById(R.id.templateView).getVisibility());
        assertEquals(View.VISIBLE, nativeAdLayout.getVisibility());
        // Idles 300 ms unconditionally, so the no-fill answer has arrived before checking that the
        // layout stayed empty.
        Fetch.until(() -> false, 300);
        assertEquals(0, nativeAdLayout.getChildCount());
        assertEquals(Collections.singletonList("Audience Network NativeAd load facebook-native"), adLoads());

        // With fill on, a new screen's loaded ad inflates one child into the layout, an options
        // view into the ad-choices container, and a media view.
        AudienceNetworkAds.fill = true;
        activity = open();
        nativeAdLayout = activity.findViewById(R.id.nativeAdLayout);
        Fetch.until(() -> false, 300);
        assertEquals(1, nativeAdLayout.getChildCount());
        LinearLayout adChoices = activity.findViewById(R.id.ad_choices_container);
        assertEquals(1, adChoices.getChildCount());
        assertTrue(adChoices.getChildAt(0) instanceof AdOptionsView);
        assertNotNull(activity.findViewById(R.id.native_ad_media));

        configure("facebook", false, false);
        // With show_native false, the whole native area is gone, not just its two containers.
        assertEquals(View.GONE, open().findViewById(R.id.nativeLayout).getVisibility());
    }

    @Test
    public void startButtonOpensActivityStartWhateverTheInterstitialAnswers() throws Exception {
        configure("admob", false, false);
        // Overrides the flag that configure set, so the click starts Activity_Start directly with
        // no ad load.
        CustomUtils.setBooleanPref(context, "PREF_ACTIVITY1_show_interstitial", false);
        MainActivity straight = open();
        straight.findViewById(R.id.startBtn).performClick();
        assertEquals(Activity_Start.class.getName(), shadowOf(straight).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adLoads().isEmpty());

        // Four cases, each network with fill off and with fill on; the screen must open in every
        // one.
        for (String network : new String[]{"admob", "facebook"}) {
            for (boolean fill : new boolean[]{false, true}) {
                MobileAds.fill = fill;
                AudienceNetworkAds.fill = fill;
                configure(network, false, false);
                MainActivity activity = open();
                activity.findViewById(R.id.startBtn).performClick();
                // Nothing starts on the click itself; the start waits for the ad's answer posted
                // to the looper.
                assertNull(shadowOf(activity).peekNextStartedActivity());
                assertTrue(network + " " + fill, Fetch.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 2000));
                assertEquals(Activity_Start.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                // The first log is the interstitial load with that network's unit id, for example
                // "admob-interstitial" for admob.
                assertTrue(adLoads().get(0).endsWith(" load " + network + "-interstitial"));
            }
        }
    }
}
