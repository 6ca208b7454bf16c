/*
 * Drives the History tab through MainActivity2, using records written straight into
 * transactions/u1 and a faked session, then reads the results off the screen. It covers the
 * opening tab, newest-first order, the totals line and live refresh, and tab switching with text
 * search and the empty state. It also covers the message shown without a session, one card's
 * fields and status colours, copying the BP name, and the screenshot dialog with its two failure
 * toasts. The main looper is drained after each change, because database callbacks and fragment
 * commits are delivered there.
 */
package com.bravenia.bpexwalletmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bravenia.bpexwalletmapp.Activity.MainActivity2;
import com.bravenia.bpexwalletmapp.Utils.Utils;
import com.bravenia.bpexwalletmapp.models.Transaction;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The History tab (HistoryFragment) and its cards (TransactionHistoryAdapter). */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    /**
     * Root reference, cleared before each test. transactions points at u1, the uid that signIn
     * saves.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();
    private final DatabaseReference transactions = db.child("transactions").child("u1");

    @Before
    public void clearDatabase() {
        db.setValue(null);
    }

    @Test
    public void approvedTabFirstNewestFirstWithTotalsAndLiveUpdates() {
        signIn();
        put("t1", "deposit", "JazzCash", 5000, "approved", 1000, null);
        put("t2", "deposit", "Bank", 700, "completed", 3000, null);
        put("t3", "withdraw", "EasyPaisa", 1200, "pending", 2000, null);
        put("t4", "deposit", "Bank", 300, "rejected", 4000, null);
        Activity activity = openHistory();

        // The approved tab opens first and counts both approved and completed, so t1 and t2 give
        // (2).
        assertEquals("Approved Transactions (2)", text(activity, R.id.tvStatusHeader));
        // Newest first by timestamp: t2 at 3000 comes before t1 at 1000. Account types are shown
        // lower-cased.
        assertEquals(List.of("bank", "jazzcash"), column(activity, R.id.tvAccountType));
        // Totals ignore the tabs. Deposits are 5000 + 700 + 300 = 6000, which includes the
        // rejected t4. The pending withdraw t3 adds 1200, so the balance is 6000 − 1200 = 4800.
        assertEquals("Total Deposit: Rs. 6000 | Withdraw: Rs. 1200 | Balance: Rs. 4800",
                text(activity, R.id.tvSummary));

        // Written after the screen is open, so the fragment must keep listening for changes. t5,
        // at 5000, is the newest record and goes to the top.
        put("t5", "withdraw", "Bank", 5800, "approved", 5000, null);
        idle();
        assertEquals("Approved Transactions (3)", text(activity, R.id.tvStatusHeader));
        assertEquals("bank", column(activity, R.id.tvAccountType).get(0));
        // Withdraws rise to 1200 + 5800 = 7000, and the balance 6000 − 7000 is allowed to go
        // negative.
        assertEquals("Total Deposit: Rs. 6000 | Withdraw: Rs. 7000 | Balance: Rs. -1000",
                text(activity, R.id.tvSummary));
    }

    @Test
    public void tabsSearchAndEmptyState() {
        signIn();
        put("t1", "deposit", "JazzCash", 100, "approved", 1000, null);
        put("t2", "deposit", "Bank", 200, "failed", 2000, null);
        put("t3", "withdraw", "EasyPaisa", 300, "rejected", 3000, null);
        Activity activity = openHistory();

        // The rejected tab groups rejected and failed, so t2 and t3 give (2).
        click(activity, R.id.tabRejected);
        assertEquals("Rejected Transactions (2)", text(activity, R.id.tvStatusHeader));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("easy");
        idle();
        assertEquals("Rejected Transactions (1)", text(activity, R.id.tvStatusHeader));
        assertEquals(List.of("easypaisa"), column(activity, R.id.tvAccountType));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("deposit");
        idle();
        assertEquals(List.of("bank"), column(activity, R.id.tvAccountType));

        // No record is pending, so the list is empty and the empty-state block shows a message
        // naming the tab.
        click(activity, R.id.tabPending);
        assertEquals("Pending Transactions (0)", text(activity, R.id.tvStatusHeader));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.emptyStateLayout).getVisibility());
        assertEquals("No pending transactions", text(activity, R.id.tv_empty_state));
    }

    @Test
    public void withoutSessionTheUserIsTold() {
        // There is no signIn here, so the screen shows the message in a Snackbar, found through
        // the Material library's text id.
        Activity activity = openHistory();
        TextView snackbar = activity.findViewById(com.google.android.material.R.id.snackbar_text);
        assertNotNull(snackbar);
        assertEquals("User not authenticated", snackbar.getText().toString());
    }

    @Test
    public void cardShowsItsFieldsStatusColoursAndBpName() {
        signIn();
        // Stored as nested maps under the keys that User and BpCredentional read.
        db.child("users").child("u1").setValue(
                Collections.singletonMap("bp_credentional", Collections.singletonMap("bpname", "bp_ali")));
        // t1, at 1700000000000 ms, is the newest and so is card 0 on the approved tab. 2500.5
        // checks that the amount keeps its fraction.
        put("t1", "deposit", "JazzCash", 2500.5, "completed", 1700000000000L, null);
        put("t2", "deposit", "Bank", 10, "pending", 1000, null);
        put("t3", "deposit", "Bank", 10, "failed", 1000, null);
        Activity activity = openHistory();

        View card = card(activity, 0);
        assertEquals("Ali Khan", text(card, R.id.tvMainUserName));
        assertEquals("bp_ali", text(card, R.id.tvBpUsername));
        assertEquals("jazzcash", text(card, R.id.tvAccountType));
        // The account name and IBAN are shown lower-cased, so "Ali Khan" and "PK00ABCD" become
        // "ali khan" and "pk00abcd".
        assertEquals("ali khan", text(card, R.id.tvAccountName));
        assertEquals("pk00abcd", text(card, R.id.tvAccountIBAN));
        // The expected texts use the default currency format and a default-locale date pattern, so
        // the card must format the same way.
        assertEquals(NumberFormat.getCurrencyInstance().format(2500.5), text(card, R.id.tvAmount));
        assertEquals(new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault())
                .format(new Date(1700000000000L)), text(card, R.id.tvTimestamp));
        assertEquals("u1", text(card, R.id.tvUserId));

        // Each row lists the tab to open, the expected colour of the status text, and the expected
        // fill of its background. On each tab, card 0 is the single record of that group: t1, t2
        // and t3 in turn.
        int[][] groups = {{R.id.tabApproved, R.color.amountGreen, R.color.statusCompleted},
                {R.id.tabPending, R.color.orange, R.color.statusPending},
                {R.id.tabRejected, R.color.red, R.color.statusFailed}};
        for (int[] group : groups) {
            click(activity, group[0]);
            TextView status = card(activity, 0).findViewById(R.id.tvStatus);
            assertEquals(ContextCompat.getColor(activity, group[1]), status.getCurrentTextColor());
            // The badge background must be a GradientDrawable, and its solid colour is read back.
            assertEquals(ContextCompat.getColor(activity, group[2]),
                    ((GradientDrawable) status.getBackground()).getColor().getDefaultColor());
        }

        // After the loop, the rejected tab is showing and card 0 is t3. The copy icon puts the BP
        // name from users/u1 on the clipboard.
        card(activity, 0).findViewById(R.id.ivCopyUsername).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("bp_ali", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void screenshotOpensFullScreenAndProblemsAreToldApart() {
        signIn();
        // A real 4×4 PNG, so the proof can actually be decoded.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        put("t1", "deposit", "Bank", 1, "approved", 3000, Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        // An empty proof and text that isn't valid Base64 must give different toasts. The
        // timestamps place the valid proof first.
        put("t2", "deposit", "Bank", 1, "approved", 2000, "");
        put("t3", "deposit", "Bank", 1, "approved", 1000, "not*base64!");
        Activity activity = openHistory();

        card(activity, 0).findViewById(R.id.tvViewScreenshot).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(R.id.ivProofImage)).getDrawable());
        // The close icon must dismiss the dialog.
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());

        card(activity, 1).findViewById(R.id.tvViewScreenshot).performClick();
        // An empty string counts as having no screenshot.
        assertEquals("No screenshot available", ShadowToast.getTextOfLatestToast());
        card(activity, 2).findViewById(R.id.tvViewScreenshot).performClick();
        assertEquals("Error loading image", ShadowToast.getTextOfLatestToast());
    }

    private static void signIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE).edit()
                .putString(Utils.KEY_UID, "u1").putString(Utils.KEY_NAME, "Ali Khan").commit();
    }

    /**
     * Writes under fixed keys instead of push keys. proof may be null, empty or any string.
     */
    private void put(String key, String type, String accountType, double amount, String status, long time,
                     String proof) {
        transactions.child(key).setValue(new Transaction(type, accountType, "Ali Khan", "03001234567",
                "PK00ABCD", amount, status, time, proof));
    }

    /**
     * Starts on Deposit, then selects History and drains the looper, so the fragment commit and
     * the first database read have both been handled.
     */
    private static Activity openHistory() {
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        ((BottomNavigationView) activity.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_history);
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Drains after each click, so any posted list update is applied before the checks.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Forces a measure and a layout at 480×4000 px before reading children. With the list
     * unscrolled, each child index matches its adapter position.
     */
    private static View card(Activity activity, int position) {
        ViewGroup list = activity.findViewById(R.id.rv_deposit_requests);
        // Tall enough for every card, so the list binds them all.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(position);
    }

    /**
     * Calls card only for its layout step, then collects the given text view from every laid-out
     * card in order.
     */
    private static List<String> column(Activity activity, int id) {
        ViewGroup list = activity.findViewById(R.id.rv_deposit_requests);
        card(activity, 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) texts.add(text(list.getChildAt(i), id));
        return texts;
    }
}
