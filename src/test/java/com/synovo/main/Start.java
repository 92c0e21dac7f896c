/*
 * Starts the app through AppHost and closes the splash. It then prints the main page's URL, the
 * user agent and an indented tree of the visible views, each with its resource entry name when it
 * has an id.
 */
package com.synovo.main;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric as Android does (README: mvn test -Dtest=Start) and prints what
 * the main screen shows once the splash has closed.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() throws Exception {
        AppHost host = new AppHost();
        host.closeSplash();
        MainActivity activity = host.main.get();
        System.out.println("page: " + shadowOf(MainActivity.web_view).getLastLoadedUrl());
        System.out.println("user agent: " + MainActivity.web_view.getSettings().getUserAgentString());
        print(activity.getWindow().getDecorView(), "");
    }

    private void print(View view, String indent) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Views with NO_ID print their class name only, since getResourceEntryName has no resource
        // to look up for them.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        System.out.println(indent + view.getClass().getSimpleName() + id);
        // Children are printed two spaces deeper than their parent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
