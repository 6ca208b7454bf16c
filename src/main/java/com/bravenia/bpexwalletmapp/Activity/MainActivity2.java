/*
 * Each tap on the bottom bar builds a fresh fragment, puts it in the host container in place of
 * the current one, and copies the item's title to the action bar. Any item id other than
 * navigation_history yields the deposit screen.
 */
package com.bravenia.bpexwalletmapp.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bravenia.bpexwalletmapp.Fragment.DepositFragment;
import com.bravenia.bpexwalletmapp.Fragment.HistoryFragment;
import com.bravenia.bpexwalletmapp.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Launcher: the bottom navigation swaps the Deposit and History screens, Deposit first.
 */
public class MainActivity2 extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        BottomNavigationView navView = findViewById(R.id.nav_view);
        // Returning true makes the bar mark the tapped item as selected.
        navView.setOnNavigationItemSelectedListener(item -> {
            show(item.getItemId() == R.id.navigation_history ? new HistoryFragment() : new DepositFragment());
            setTitle(item.getTitle());
            return true;
        });
        // Only on a fresh start. Selecting the item fires the listener above, which shows the
        // first fragment. After recreation the fragment manager restores the shown fragment
        // itself, so skipping this avoids a second replace.
        if (savedInstanceState == null) navView.setSelectedItemId(R.id.navigation_deposit);
    }

    /**
     * Because of replace, the container holds one fragment at a time. The commit is asynchronous,
     * so the fragment attaches later on the main looper.
     */
    private void show(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.nav_host_fragment_activity_main2, fragment)
                .commit();
    }
}
