/*
 * Robolectric tests for the second screen's tip buttons and the seven tips screens. One test runs
 * the whole path: a fetched config, then MainActivity's start button, then Activity_Start, then a
 * tip. Another sets the Activity2 preferences directly, checks each button's target and which
 * interstitial unit it loads, and then turns the interstitial off. The last opens each tips screen
 * and reads its first content view. A click that goes through an interstitial starts the next
 * screen only after the ad answers on the main looper, so clickThrough waits for that answer.
 */
package com.jalrivel.zepetooyun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrivel.zepetooyun.Utils.CustomUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class ActivityStartTest {

    /**
     * Listed in the same order as the tips classes, so index i must open MainActivity_Tips(i + 1),
     * as the per-button assertion expects.
     */
    private static final int[] BUTTONS = {R.id.tips1Btn, R.id.tips2Btn, R.id.tips3Btn, R.id.tips4Btn,
            R.id.tips5Btn, R.id.tips6Btn, R.id.tips7Btn};

    private final Context context = RuntimeEnvironment.getApplication();

    /** Clicks the view and returns the activity started once the interstitial has answered. */
    private static Intent clickThrough(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        // The ad's answer is posted to the main looper, so the started activity appears only while
        // Fetch.until idles it; after two seconds the assertion fails.
        assertTrue(Fetch.until(() -> shadowOf(activity).peekNextStartedActivity() != null, 2000));
        // Unlike peek, get consumes the intent, so the next click's intent is the one found next
        // time.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fromTheFetchedConfigTheStartButtonLeadsToATip() throws Exception {
        Fetch.served(Paths.get("stubs/config.json"));

        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent start = clickThrough(main, R.id.startBtn);
        // The intent started by the first screen is passed in, so Activity_Start opens as it would
        // after that click.
        Activity activityStart = Robolectric.buildActivity(Activity_Start.class, start).setup().get();
        Intent tip = clickThrough(activityStart, R.id.tips3Btn);
        assertEquals(MainActivity_Tips3.class.getName(), tip.getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsTipWithTheActivity2Interstitial() throws Exception {
        // Activity1 is set to a different network, so a logged AdMob load can only come from
        // reading the Activity2 keys.
        CustomUtils.setStringPref(context, "PREF_ACTIVITY1_NetworkAds", "facebook");
        CustomUtils.setStringPref(context, "PREF_ACTIVITY2_NetworkAds", "admob");
        CustomUtils.setStringPref(context, "PREF_ACTIVITY2_interstitial_admob", "activity2-admob");
        CustomUtils.setBooleanPref(context, "PREF_ACTIVITY2_show_interstitial", true);
        Activity activity = Robolectric.buildActivity(Activity_Start.class).setup().get();
        for (int i = 0; i < BUTTONS.length; i++) {
            // Cleared each round so that get(0) is this click's first ad log.
            ShadowLog.clear();
            Intent tip = clickThrough(activity, BUTTONS[i]);
            assertEquals("com.jalrivel.zepetooyun.MainActivity_Tips" + (i + 1), tip.getComponent().getClassName());
            assertEquals("AdMob interstitial load activity2-admob", ShadowLog.getLogsForTag("Ads").get(0).msg);
            // All seven clicks run on one activity, which is only possible because the screen
            // stays open behind each tip.
            assertFalse(activity.isFinishing());
        }

        CustomUtils.setBooleanPref(context, "PREF_ACTIVITY2_show_interstitial", false);
        ShadowLog.clear();
        // With the flag off, the tip starts synchronously, so no looper wait is needed and no ad
        // load is logged.
        activity.findViewById(R.id.tips1Btn).performClick();
        assertEquals(MainActivity_Tips1.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void eachTipsScreenShowsItsOwnText() throws Exception {
        for (int i = 1; i <= 7; i++) {
            Class<? extends Activity> screen = Class.forName("com.jalrivel.zepetooyun.MainActivity_Tips" + i).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Each tips layout is expected to put its text view as the first child of the content
            // frame.
            TextView text = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Tip " + i + " text.", text.getText().toString());
        }
    }
}
