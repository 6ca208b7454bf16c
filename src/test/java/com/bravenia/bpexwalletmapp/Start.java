/*
 * Starts MainActivity2 inside a Robolectric test run and dumps the visible text of its window
 * twice, once as launched and once after the bottom navigation switches to the history item. main
 * passes its arguments to the nested test through a system property, and run() reads it back
 * before creating the activity. That means the optional session must be in shared preferences
 * before the activity starts. The title and the text of every shown view go to standard output,
 * and test failures go to standard error.
 */
package com.bravenia.bpexwalletmapp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravenia.bpexwalletmapp.Activity.MainActivity2;
import com.bravenia.bpexwalletmapp.Utils.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start here, where Robolectric is its host: launches MainActivity2 and prints what the
 * Deposit tab and then the History tab show. Arguments "uid name" save a signed-in session first.
 * Run with: mvn -q test-compile exec:exec@start [-Dstart.session="uid name"]
 */
public class Start {
    public static void main(String[] args) {
        // The arguments are joined with spaces so they survive the trip to the test; with no
        // arguments the property is the empty string, which run() treats as no session.
        System.setProperty("start.session", String.join(" ", args));
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        // Exit status 0 only when the single test passed, so a build step running this class can
        // detect a crash.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            // A limit of 2 keeps the rest of the line as the name: "u1 Ana Lopez" gives uid "u1"
            // and name "Ana Lopez". A single word or an empty property gives length 1, and nothing
            // is saved.
            String[] session = System.getProperty("start.session").trim().split(" ", 2);
            if (session.length == 2) {
                // commit() writes synchronously, so the values are stored before setupActivity
                // creates the activity that reads them.
                RuntimeEnvironment.getApplication().getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE).edit()
                        .putString(Utils.KEY_UID, session[0]).putString(Utils.KEY_NAME, session[1]).commit();
            }
            // setupActivity drives the activity through create, start, resume and visible before
            // the first dump.
            MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
            print(activity);
            ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_history);
            // Runs everything queued on the main looper, such as the fragment switch and any
            // database callbacks posted there, so the second dump shows the history screen.
            shadowOf(Looper.getMainLooper()).idle();
            print(activity);
        }

        private static void print(MainActivity2 activity) {
            System.out.println("== " + activity.getTitle() + " ==");
            print(activity.getWindow().getDecorView());
        }

        private static void print(View view) {
            // isShown is false if this view or any ancestor is not visible, so hidden subtrees are
            // skipped whole.
            if (!view.isShown()) return;
            // Buttons and other TextView subclasses are printed too; empty text is skipped, so
            // layout-only views add no blank lines.
            if (view instanceof TextView && ((TextView) view).length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            // The recursion is depth-first in child order, matching the on-screen nesting.
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
