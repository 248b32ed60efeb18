/*
 * Builds the activity named by the manifest's launcher intent, runs it through its start-up life
 * cycle under Robolectric, and prints the screen's class name, its title and the address its web
 * view was last asked to load.
 */
package kr.ac.valvitix.knusmart;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app in its host, Robolectric, through the manifest's launcher intent (see README). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent carries only a component name, so the class is loaded by that name and
        // narrowed to Activity before Robolectric can build it.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        System.out.println("screen: " + screen.getSimpleName());
        System.out.println("title: " + activity.getTitle());
        System.out.println("address: " + shadowOf(webView).getLastLoadedUrl());
    }
}
