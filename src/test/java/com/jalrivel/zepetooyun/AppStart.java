/*
 * Runs under the Robolectric runner as a launcher rather than as a check. The only assertion it
 * can fail is the one inside Fetch.served; everything after that just prints. The screen shown
 * comes from the manifest's launch intent, so it follows whatever activity is declared as the
 * launcher.
 */
package com.jalrivel.zepetooyun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

/**
 * The app's start here, not a test (the README's start command runs it): serves stubs/config.json,
 * lets MyApp fetch it, opens the launcher activity and prints each visible view with its id and text.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("config fetched from " + Fetch.served(Paths.get("stubs/config.json")));

        // Resolves the launcher activity through the package manager rather than naming a class,
        // and passes that intent on to the built activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // The condition never holds, so this always idles the looper for the full 500 ms, letting
        // posted ad answers land before the tree is printed.
        Fetch.until(() -> false, 500);
        System.out.println("screen " + activity.getClass().getSimpleName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Views without an id print none, since looking up an entry name for NO_ID would throw.
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            // Each level of nesting indents two more spaces.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
