/*
 * Checks that the CustomUtils preference helpers round-trip each value kind and return defaults
 * for keys never written. Robolectric gives each test a fresh application with empty preferences,
 * which the defaults test relies on.
 */
package com.jalrivel.zepetooyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalrivel.zepetooyun.Utils.CustomUtils;
import com.jalrivel.zepetooyun.Utils.PageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void valuesOfEachKindReadBack() {
        CustomUtils.setStringPref(context, "s", "admob");
        CustomUtils.setBooleanPref(context, "b", true);
        CustomUtils.setIntPref(context, "i", 7);
        ArrayList<Object> items = new ArrayList<>();
        // The two models differ in every field and only the second has showNative true, so a
        // swapped or defaulted field makes the comparison fail.
        for (int i = 0; i < 2; i++) {
            PageModel model = new PageModel();
            model.setNetworkAds("net" + i);
            model.setTitle("title" + i);
            model.setShowNative(i == 1);
            model.setPosition(i);
            items.add(model);
        }
        // The list is stored as JSON text and the read below builds new PageModel objects, so the
        // test compares fields rather than identities.
        CustomUtils.setListObject(context, "list", items);

        assertEquals("admob", CustomUtils.getStringPref(context, "s"));
        assertTrue(CustomUtils.getBooleanPref(context, "b"));
        assertEquals(7, CustomUtils.getIntPref(context, "i"));
        ArrayList<Object> read = CustomUtils.getListObject(context, "list");
        assertEquals(2, read.size());
        for (int i = 0; i < 2; i++) {
            // Elements come back as PageModel in stored order, which is what makes this cast and
            // the index comparison hold.
            PageModel model = (PageModel) read.get(i);
            assertEquals("net" + i, model.getNetworkAds());
            assertEquals("title" + i, model.getTitle());
            assertEquals(i == 1, model.getShowNative());
            assertEquals(i, model.getPosition());
        }
    }

    @Test
    public void missingKeysReadAsDefaults() {
        // These are keys that the config fetch writes, read here before anything has been stored.
        assertEquals("", CustomUtils.getStringPref(context, "PREF_ACTIVITY1_NetworkAds"));
        assertFalse(CustomUtils.getBooleanPref(context, "PREF_ACTIVITY1_show_banner"));
        assertEquals(0, CustomUtils.getIntPref(context, "Activity4TotalItems"));
        assertTrue(CustomUtils.getListObject(context, "Activity4List").isEmpty());
    }
}
