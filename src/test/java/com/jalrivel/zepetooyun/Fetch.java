package com.jalrivel.zepetooyun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrivel.zepetooyun.Utils.CustomUtils;

import configserver.ConfigServer;

import org.robolectric.RuntimeEnvironment;

import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Runs the main looper, where Volley and the ad stand-ins answer, and has MyApp fetch a config. */
final class Fetch {

    private Fetch() {
    }

    /** Idles the main looper until done holds or millis pass; returns whether it held. */
    static boolean until(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            // Under Robolectric, Volley and ad answers posted to the main looper run only when it
            // is idled here.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return true;
            // done is checked before the deadline, so it is tested at least once even when millis
            // is 0.
            if (System.currentTimeMillis() > end) return false;
            // The sleep gives the server thread time to answer between idles.
            Thread.sleep(20);
        }
    }

    /** Points the app's config address at url and has the MyApp that Robolectric created fetch it. */
    static void config(String url) {
        CustomUtils.JSON_LINK = url;
        ((MyApp) RuntimeEnvironment.getApplication()).getData();
    }

    /**
     * Serves json on the config stand-in, has MyApp fetch it and waits until the answer is stored;
     * returns the address, which no longer answers once this returns.
     */
    static String served(Path json) throws Exception {
        ConfigServer server = new ConfigServer(json);
        try {
            config(server.url());
            // A non-empty PREF_ACTIVITY1_NetworkAds is taken as the sign that the answer was
            // stored. A config with an empty value there, or a failed fetch, fails this after 10
            // s.
            assertTrue(until(() -> !CustomUtils.getStringPref(RuntimeEnvironment.getApplication(), "PREF_ACTIVITY1_NetworkAds").isEmpty(), 10000));
            return server.url();
        } finally {
            // The server is stopped even when the wait fails, and the returned address is then
            // closed.
            server.stop();
        }
    }
}
