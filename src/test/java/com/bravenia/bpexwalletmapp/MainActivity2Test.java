/*
 * Checks the navigation host. Right after setup, the container holds the deposit fragment with its
 * JazzCash button on screen. After the history item is selected and the looper is drained, it
 * holds the history fragment with its status header visible.
 */
package com.bravenia.bpexwalletmapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bravenia.bpexwalletmapp.Activity.MainActivity2;
import com.bravenia.bpexwalletmapp.Fragment.DepositFragment;
import com.bravenia.bpexwalletmapp.Fragment.HistoryFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivity2Test {

    @Test
    public void opensOnDepositAndSwitchesToHistory() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main2) instanceof DepositFragment);
        // isShown requires the view and all its ancestors to be visible, which proves the deposit
        // layout is attached.
        assertTrue(activity.findViewById(R.id.btnJazzCash).isShown());

        BottomNavigationView nav = activity.findViewById(R.id.nav_view);
        nav.setSelectedItemId(R.id.navigation_history);
        // The replace commit is posted, so the looper must run before the fragment manager reports
        // the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager()
                .findFragmentById(R.id.nav_host_fragment_activity_main2) instanceof HistoryFragment);
        assertTrue(activity.findViewById(R.id.tvStatusHeader).isShown());
    }
}
