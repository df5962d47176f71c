package com.jalrivel.zepetooyun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrivel.zepetooyun.Utils.CustomUtils;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** Runs the main looper, where Volley and the ad stand-ins answer, and has MyApp fetch a config. */
final class Fetch {

    private Fetch() {
    }

    /** Idles the main looper until done holds or millis pass; returns whether it held. */
    static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
    }

    /** Points the app's config address at url and has the MyApp that Robolectric created fetch it. */
    static void config(String url) {
        CustomUtils.JSON_LINK = url;
        ((MyApp) RuntimeEnvironment.getApplication()).getData();
    }
}
