/*
 * Robolectric run that launches the app from its launcher intent and follows the activities it
 * starts. intent_url and intent_appid are added only when the game.url and game.appid system
 * properties are set. Each round builds and sets up the activity, idles the main looper and prints
 * the URL each web view loaded. It then follows the next started activity of this package and
 * prints any other started intents. The loop ends when a round starts none of this app's
 * activities.
 */
package com.valsalor.web.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: Robolectric is the host. Starts the launcher activity as the launcher does
 * (with intent_url / intent_appid only when -Dgame.url / -Dgame.appid are given), runs the main looper and
 * prints what each web view loaded and every activity started, following those of this app.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("game.url") != null) {
            intent.putExtra(GameWebActivity.INTENT_URL, System.getProperty("game.url"));
        }
        if (System.getProperty("game.appid") != null) {
            intent.putExtra(GameWebActivity.INTENT_APPID, System.getProperty("game.appid"));
        }
        while (intent != null) {
            System.out.println("[start] activity: " + intent.getComponent().getClassName());
            // setup takes the activity through create, start and resume, so its web views have
            // begun loading before the looper is idled.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            printLoaded(activity.getWindow().getDecorView());
            intent = null;
            // Drains every recorded start; when several belong to this app, only the last one is
            // followed.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                // An intent with no component, such as one that views a URL, is printed rather
                // than followed.
                if (started.getComponent() != null && app.getPackageName().equals(started.getComponent().getPackageName())) {
                    intent = started;
                } else {
                    System.out.println("[start] started: " + started);
                }
            }
        }
    }

    private static void printLoaded(View view) {
        // Depth-first walk of the view tree; only web views report a URL, taken from the
        // Robolectric shadow's last loaded URL.
        if (view instanceof WebView) {
            System.out.println("[start] loaded: " + shadowOf((WebView) view).getLastLoadedUrl());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printLoaded(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
