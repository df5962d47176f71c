/*
 * Tests how MyApp stores a fetched config in preferences, with stubs/config.json as the full case.
 * fetch writes a JSONObject to a temp file and serves it through Fetch.served, which waits until
 * PREF_ACTIVITY1_NetworkAds is non-empty. assertSectionStored compares each ActivityN section's
 * text fields and flags with PREF_ACTIVITYN_ followed by the field name. The cases are a full
 * config, one removed field, and a server that no longer answers.
 */
package com.jalrivel.zepetooyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalrivel.zepetooyun.Utils.CustomUtils;
import com.jalrivel.zepetooyun.Utils.PageModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {

    /**
     * Field names double as preference suffixes; for example, banner_admob in Activity1 is stored
     * as PREF_ACTIVITY1_banner_admob.
     */
    private static final String[] TEXT_FIELDS = {"NetworkAds", "banner_admob", "interstitial_admob", "native_admob",
            "banner_facebook", "interstitial_facebook", "native_facebook"};
    private static final String[] FLAGS = {"show_banner", "show_interstitial", "show_native"};

    private final Context context = RuntimeEnvironment.getApplication();

    /** Has MyApp fetch config from the stand-in server; returns the server's address, now closed. */
    private static String fetch(JSONObject config) throws Exception {
        // A temp file lets each test serve an edited copy of the stub config.
        Path file = Files.createTempFile("config", ".json");
        Files.write(file, config.toString().getBytes(StandardCharsets.UTF_8));
        return Fetch.served(file);
    }

    private static JSONObject fullConfig() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/config.json")), StandardCharsets.UTF_8));
    }

    private void assertSectionStored(JSONObject config, int activity) throws Exception {
        JSONObject section = config.getJSONObject("Activity" + activity);
        for (String field : TEXT_FIELDS) {
            assertEquals(section.getString(field), CustomUtils.getStringPref(context, "PREF_ACTIVITY" + activity + "_" + field));
        }
        for (String flag : FLAGS) {
            assertEquals(section.getBoolean(flag), CustomUtils.getBooleanPref(context, "PREF_ACTIVITY" + activity + "_" + flag));
        }
    }

    @Test
    public void fullConfigIsStored() throws Exception {
        JSONObject config = fullConfig();
        fetch(config);

        // All four sections carry the same text fields and flags, so one helper checks each of
        // them.
        for (int activity = 1; activity <= 4; activity++) assertSectionStored(config, activity);
        JSONObject activity2 = config.getJSONObject("Activity2");
        // Only Activity2 carries these two extra strings, so they are checked outside the shared
        // helper.
        assertEquals(activity2.getString("more_apps_link"), CustomUtils.getStringPref(context, "PREF_ACTIVITY2_more_apps_link"));
        assertEquals(activity2.getString("policy"), CustomUtils.getStringPref(context, "PREF_ACTIVITY2_policy"));

        JSONArray data = config.getJSONObject("Activity4").getJSONArray("data");
        // The item count and the parsed list are stored under their own keys, not under a
        // PREF_ACTIVITY4 prefix.
        assertEquals(data.length(), CustomUtils.getIntPref(context, "Activity4TotalItems"));
        ArrayList<Object> items = CustomUtils.getListObject(context, "Activity4List");
        assertEquals(data.length(), items.size());
        for (int i = 0; i < data.length(); i++) {
            JSONObject item = data.getJSONObject(i);
            PageModel model = (PageModel) items.get(i);
            // Position is expected to equal the item's index in the data array.
            assertEquals(i, model.getPosition());
            assertEquals(item.getString("NetworkAds"), model.getNetworkAds());
            assertEquals(item.getString("interstitial_facebook"), model.getFbInterstitial());
            assertEquals(item.getBoolean("show_native"), model.getShowNative());
            assertEquals(item.getString("title"), model.getTitle());
            assertEquals(item.getString("content"), model.getContent());
            assertEquals(item.getString("image"), model.getImage());
            assertEquals(item.getString("button_title"), model.getButtonTitle());
            assertEquals(item.getString("button_link"), model.getButtonLink());
        }
    }

    @Test
    public void missingFieldStopsTheParseThere() throws Exception {
        JSONObject config = fullConfig();
        // Removing one flag from Activity3 is expected to stop parsing there: sections 1 and 2 are
        // stored in full, Activity3 only up to that key, and nothing of Activity4.
        config.getJSONObject("Activity3").remove("show_native");
        fetch(config);

        assertSectionStored(config, 1);
        assertSectionStored(config, 2);
        // These values are expected from the stub's Activity3 section and are written before the
        // removed key is reached.
        assertEquals("facebook", CustomUtils.getStringPref(context, "PREF_ACTIVITY3_NetworkAds"));
        assertTrue(CustomUtils.getBooleanPref(context, "PREF_ACTIVITY3_show_interstitial"));
        // Activity4 keeps its defaults because parsing never reached it.
        assertEquals("", CustomUtils.getStringPref(context, "PREF_ACTIVITY4_NetworkAds"));
        assertEquals(0, CustomUtils.getIntPref(context, "Activity4TotalItems"));
    }

    @Test
    public void unreachableServerChangesNothing() throws Exception {
        JSONObject config = fullConfig();
        // The first fetch fills the store, and the address it returns is closed once served
        // returns.
        String closedAddress = fetch(config);
        // Overwritten by hand so that any later successful fetch would show up as a change.
        CustomUtils.setStringPref(context, "PREF_ACTIVITY1_NetworkAds", "admob");

        Fetch.config(closedAddress);
        // Waits the full 1.5 s so the failed request has answered on the looper before the checks.
        Fetch.until(() -> false, 1500);

        assertEquals("admob", CustomUtils.getStringPref(context, "PREF_ACTIVITY1_NetworkAds"));
        assertEquals(config.getJSONObject("Activity1").getString("banner_admob"), CustomUtils.getStringPref(context, "PREF_ACTIVITY1_banner_admob"));
        // This is still the item count stored by the first fetch, untouched by the failed one.
        assertEquals(2, CustomUtils.getIntPref(context, "Activity4TotalItems"));
    }
}
