/*
 * Robolectric tests of the deposit path: the method buttons on the first screen, the form header,
 * picking an image, the record a submit writes, and the two checks that stop a write. Each test
 * starts from an empty database. The session is faked by writing the uid and name into the same
 * preferences Utils reads. Stored records are read back with a one-time listener after draining
 * the main looper.
 */
package com.bravenia.bpexwalletmapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.bravenia.bpexwalletmapp.Activity.MainActivity2;
import com.bravenia.bpexwalletmapp.Activity.TransactionDetailActivity;
import com.bravenia.bpexwalletmapp.Utils.Utils;
import com.bravenia.bpexwalletmapp.models.Transaction;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DepositTest {
    /**
     * A root reference, used to wipe all data and to read back transactions/u1.
     */
    private final DatabaseReference db = FirebaseDatabase.getInstance().getReference();

    @Before
    public void clearDatabase() {
        // Setting the root to null deletes everything, so records from one test never reach the
        // next.
        db.setValue(null);
    }

    @Test
    public void eachMethodButtonOpensTheDetailScreen() {
        // setupActivity runs the whole create–start–resume sequence, so the deposit screen chosen
        // in onCreate already shows its buttons.
        MainActivity2 activity = Robolectric.setupActivity(MainActivity2.class);
        int[] buttons = {R.id.btnJazzCash, R.id.btnEasyPaisa, R.id.btnBank};
        String[] types = {"JazzCash", "EasyPaisa", "Bank"};
        // getNextStartedActivity removes the intent it returns, so each click's intent is checked
        // before the next click.
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(TransactionDetailActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(types[i], started.getStringExtra("account_type"));
            assertEquals("deposit", started.getStringExtra("from"));
        }
    }

    @Test
    public void submitWritesThePendingDepositWithItsScreenshot() {
        signIn();
        TransactionDetailActivity activity = open();
        // The "deposit" extra is capitalised and joined to the method with " via ".
        assertEquals("Deposit via EasyPaisa", text(activity, R.id.tvAccountTypeHeader));

        // The click only records the picker intent; the test supplies the answer itself below.
        activity.findViewById(R.id.imgUpload).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        byte[] image = {1, 2, 3, 4, 5};
        Uri uri = Uri.parse("content://media/picked/1");
        // Serves these five bytes for the URI, so onActivityResult reads them as the picked file.
        // They are not a decodable image, but the stored proof is only their Base64 form.
        shadowOf(activity.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(image));
        // Answering the recorded intent delivers the result under the PICK_IMAGE request code.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));

        type(activity, R.id.etAmount, "2500");
        type(activity, R.id.etUserAccName, "Ali Khan");
        type(activity, R.id.etUserAccNumber, "03001234567");
        type(activity, R.id.etUserIban, "PK36SCBL0000001123456702");
        // Taken before the click, to bound the timestamp that submit sets.
        long before = System.currentTimeMillis();
        activity.findViewById(R.id.btnSubmit).performClick();

        // finish() was called; the write is then read back through stored().
        assertTrue(activity.isFinishing());
        List<Transaction> stored = stored();
        assertEquals(1, stored.size());
        Transaction t = stored.get(0);
        assertEquals("pending", t.getStatus());
        assertEquals("deposit", t.getType());
        assertEquals("EasyPaisa", t.getAccountType());
        // The typed "2500" parses to 2500.0, and a delta of 0 demands an exact match.
        assertEquals(2500, t.getAmount(), 0);
        assertEquals("Ali Khan", t.getAccountName());
        assertEquals("03001234567", t.getAccountNumber());
        assertEquals("PK36SCBL0000001123456702", t.getIban());
        assertTrue(t.getTimestamp() >= before && t.getTimestamp() <= System.currentTimeMillis());
        // Encoded with the same DEFAULT flag as the form, so the line breaks match.
        assertEquals(Base64.encodeToString(image, Base64.DEFAULT), t.getProof());
    }

    @Test
    public void emptyAmountOrNoSessionWritesNothing() {
        // The form is opened without a session, and only the amount is filled.
        TransactionDetailActivity activity = open();
        type(activity, R.id.etAmount, "2500");
        activity.findViewById(R.id.btnSubmit).performClick();
        // The amount is present, so the session check is what stops this submit.
        assertEquals("User not authenticated", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // With a session saved, the empty amount is now the first check to fail, and the error is
        // reported on the field itself.
        signIn();
        type(activity, R.id.etAmount, "");
        activity.findViewById(R.id.btnSubmit).performClick();
        assertNotNull(((EditText) activity.findViewById(R.id.etAmount)).getError());
        assertFalse(activity.isFinishing());
        // Neither attempt may leave a record under u1.
        assertTrue(stored().isEmpty());
    }

    /**
     * Writes the uid and name that Utils reads. commit writes synchronously, so the values exist
     * before the next step.
     */
    private static void signIn() {
        RuntimeEnvironment.getApplication()
                .getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE).edit()
                .putString(Utils.KEY_UID, "u1").putString(Utils.KEY_NAME, "Ali Khan").commit();
    }

    private static TransactionDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class)
                .putExtra("account_type", "EasyPaisa").putExtra("from", "deposit");
        // setup() drives the form to the resumed state, ready for clicks.
        return Robolectric.buildActivity(TransactionDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Starts a one-time read, then idles the main looper so the listener has filled the list
     * before it is returned. onCancelled leaves the list empty.
     */
    private List<Transaction> stored() {
        List<Transaction> list = new ArrayList<>();
        db.child("transactions").child("u1").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // Children arrive in key order. Push keys sort by creation time, so this is submit
                // order.
                for (DataSnapshot child : snapshot.getChildren()) list.add(child.getValue(Transaction.class));
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }
}
