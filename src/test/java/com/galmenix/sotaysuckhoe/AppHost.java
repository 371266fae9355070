package com.galmenix.sotaysuckhoe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import healthapi.HealthApiServer;

/**
 * Starts the app under Robolectric, its host here, as its launcher does, and prints what the home
 * screen shows; with -Dapp.tap=N it taps menu item N and prints the screen that opens. Without
 * -Dhealth.api it starts the web API's stand-in on the data in stubs/healthapi. Not a test: Maven
 * runs it only when named, as in the README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    @Test
    public void start() throws Exception {
        if (System.getProperty("health.api") == null) {
            HealthApiServer server = new HealthApiServer(0, new File("stubs/healthapi"));
            System.setProperty("health.api", "http://127.0.0.1:" + server.getPort() + "/");
        }
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        print(home);
        String tap = System.getProperty("app.tap");
        if (tap != null) {
            GridView grid = home.findViewById(R.id.gridView);
            grid.getAdapter().getView(Integer.parseInt(tap), null, grid).performClick();
            Intent intent = shadowOf(home).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            StubApi.runFor(40);
            print(main);
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null) {
                System.out.println("started: " + started + " " + started.getExtras());
            }
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                print(list.getAdapter().getView(i, null, list));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
    }
}
