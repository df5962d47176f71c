package com.jalrivel.zepetooyun;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrivel.zepetooyun.Utils.CustomUtils;

/**
 * Second screen: one button per tips screen; each moves on through an interstitial driven by the
 * PREF_ACTIVITY2_* values (or straight, when show_interstitial is off), the way MainActivity moves
 * on with the Activity1 ones.
 */
public class Activity_Start extends AppCompatActivity {

    /**
     * TIPS_BUTTONS and TIPS_SCREENS pair up by index, so both lists must keep the same order and
     * length. The loop indexes TIPS_SCREENS by the button index, so an extra button with no screen
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] TIPS_BUTTONS = {R.id.tips1Btn, R.id.tips2Btn, R.id.tips3Btn,
            R.id.tips4Btn, R.id.tips5Btn, R.id.tips6Btn, R.id.tips7Btn};
    private static final Class<?>[] TIPS_SCREENS = {MainActivity_Tips1.class, MainActivity_Tips2.class,
            MainActivity_Tips3.class, MainActivity_Tips4.class, MainActivity_Tips5.class,
            MainActivity_Tips6.class, MainActivity_Tips7.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        for (int i = 0; i < TIPS_BUTTONS.length; i++) {
            // This button's screen is copied into a final local so each listener keeps its own
            // screen and not the loop counter.
            final Class<?> tipsScreen = TIPS_SCREENS[i];
            findViewById(TIPS_BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, as on the first screen; this screen stays open behind.
                    if (CustomUtils.getBooleanPref(Activity_Start.this, CustomUtils.PREF_ACTIVITY2_SHOW_INTER)) {
                        CustomUtils.showInterstitial(Activity_Start.this, CustomUtils.getStringPref(Activity_Start.this, CustomUtils.PREF_ACTIVITY2_NETWORK),
                                tipsScreen, false, CustomUtils.getStringPref(Activity_Start.this, CustomUtils.PREF_ACTIVITY2_ADMOB_INTER),
                                CustomUtils.getStringPref(Activity_Start.this, CustomUtils.PREF_ACTIVITY2_FB_INTER));
                    } else {
                        // A missing show_interstitial key reads as false, so a screen opens
                        // straight, with no ad load, until the config sets the key.
                        startActivity(new Intent(Activity_Start.this, tipsScreen));
                    }
                }
            });
        }
    }
}
