/*
 * Collects an amount, the payer's account name, number and IBAN, and an optional screenshot from
 * the system content picker, then writes them as a new child record and closes. onCreate reads
 * both intent extras, builds the header and wires the image and submit clicks. onActivityResult
 * fills proof and the preview. submit checks the amount, takes the session uid through Utils and
 * writes the record. A screenshot is included only if it was picked before submit.
 */
package com.bravenia.bpexwalletmapp.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bravenia.bpexwalletmapp.R;
import com.bravenia.bpexwalletmapp.Utils.Utils;
import com.bravenia.bpexwalletmapp.models.Transaction;
import com.google.firebase.database.FirebaseDatabase;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A deposit request for the method in the extra "account_type"; the extra "from" is its type.
 * Submit stores it as a pending Transaction under transactions/<uid>.
 */
public class TransactionDetailActivity extends AppCompatActivity {

    /**
     * Request code that ties the picker's answer back to onActivityResult.
     */
    private static final int PICK_IMAGE = 1;

    private EditText etAmount, etUserAccName, etUserAccNumber, etUserIban;
    private ImageView imgUpload;
    private String accountType, from;
    /** The picked screenshot, Base64-encoded; null until one is picked. */
    private String proof;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);

        accountType = getIntent().getStringExtra("account_type");
        from = getIntent().getStringExtra("from");

        etAmount = findViewById(R.id.etAmount);
        etUserAccName = findViewById(R.id.etUserAccName);
        etUserAccNumber = findViewById(R.id.etUserAccNumber);
        etUserIban = findViewById(R.id.etUserIban);
        imgUpload = findViewById(R.id.imgUpload);

        // Capitalises only the first letter of from, so "deposit" with "EasyPaisa" gives "Deposit
        // via EasyPaisa". With from null or empty, the header shows the method alone.
        String direction = from == null || from.isEmpty() ? ""
                : from.substring(0, 1).toUpperCase() + from.substring(1) + " via ";
        ((TextView) findViewById(R.id.tvAccountTypeHeader)).setText(direction + accountType);

        imgUpload.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE));
        findViewById(R.id.btnSubmit).setOnClickListener(v -> submit());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, a cancelled picker, or a result without a URI are ignored,
        // and any earlier proof stays in place.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        // try-with-resources closes the stream. The whole file is read into memory in 8 KB chunks,
        // and the raw bytes are kept for both the Base64 proof and the preview.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) bytes.write(buffer, 0, n);
            byte[] image = bytes.toByteArray();
            // Base64.DEFAULT inserts line breaks. The tests encode with the same flag, so changing
            // it here means changing it there too.
            proof = Base64.encodeToString(image, Base64.DEFAULT);
            // decodeByteArray returns null for bytes it cannot decode, which leaves the preview
            // empty while proof still holds those bytes.
            imgUpload.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
        } catch (IOException e) {
            Toast.makeText(this, "Could not read the image", Toast.LENGTH_SHORT).show();
        }
    }

    private void submit() {
        // Checks run in order, empty amount first and then the session. Either one stops the
        // method before anything is written or closed.
        String amount = etAmount.getText().toString().trim();
        if (amount.isEmpty()) {
            etAmount.setError("Enter the amount");
            return;
        }
        // The uid comes from the SharedPreferences session through Utils. It becomes both the
        // parent key of the record and its userId.
        String uid = new Utils(this).getCurrentUserUid(this);
        if (uid == null || uid.isEmpty()) {
            Toast.makeText(this, "User not authenticated", Toast.LENGTH_SHORT).show();
            return;
        }
        // The status always starts as "pending", the timestamp is the submit moment in epoch ms,
        // and proof is null when no screenshot was picked. The amount text is parsed with
        // Double.parseDouble, so "2500" becomes 2500.0.
        Transaction transaction = new Transaction(from, accountType,
                etUserAccName.getText().toString().trim(), etUserAccNumber.getText().toString().trim(),
                etUserIban.getText().toString().trim(), Double.parseDouble(amount), "pending",
                System.currentTimeMillis(), proof);
        transaction.setUserId(uid);
        // push() creates a new time-ordered unique key, so every submit adds a record rather than
        // replacing one. setValue is not awaited, so the toast and finish happen whatever the
        // write's outcome.
        FirebaseDatabase.getInstance().getReference().child("transactions").child(uid).push()
                .setValue(transaction);
        Toast.makeText(this, "Request submitted", Toast.LENGTH_SHORT).show();
        finish();
    }
}
