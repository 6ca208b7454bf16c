/*
 * Binds each Transaction in a caller-owned list to an item_transaction_history row for a
 * RecyclerView. onCreateViewHolder inflates the row, and ViewHolder looks up its views once.
 * onBindViewHolder then fills them from the transaction at that position, along with the user and
 * BP names given at construction, which are the same on every row. Amounts and times are formatted
 * with the NumberFormat and SimpleDateFormat the caller passes in. Each row's copy icon puts the
 * shown BP name on the clipboard, and its screenshot link decodes the transaction's Base64 proof
 * into a fullscreen, zoomable dialog.
 */
package com.bravenia.bpexwalletmapp.Adapter;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.bpexwalletmapp.R;
import com.bravenia.bpexwalletmapp.models.Transaction;
import uk.co.senab.photoview.PhotoView;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.ViewHolder> {

    // ========== FIELDS ==========
    private final Context context;
    /**
     * Held by reference, not copied: the owner clears and refills this list and then calls
     * notifyDataSetChanged, and getItemCount reads its current size.
     */
    private final List<Transaction> transactions;
    /**
     * Fixed when the adapter is built, so showing a different name means building a new adapter.
     */
    private final String userMainName;
    private final String userBpName;
    /**
     * Both formatters come from the caller and are shared with it, so their locale and pattern
     * decide how every row's amount and time look.
     */
    private final NumberFormat currencyFormat;
    private final SimpleDateFormat timestampFormat;

    private static final String TAG = "TransactionAdapter";

    // ========== CONSTRUCTOR ==========
    public TransactionHistoryAdapter(Context context,
                                     List<Transaction> transactions,
                                     String userMainName,
                                     String userBpName,
                                     NumberFormat currencyFormat,
                                     SimpleDateFormat timestampFormat) {
        this.context = context;
        this.transactions = transactions;
        this.userMainName = userMainName;
        this.userBpName = userBpName;
        this.currencyFormat = currencyFormat;
        this.timestampFormat = timestampFormat;
    }

    // ========== CREATE VIEW HOLDER ==========
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent gives the row its layout params, and attachToRoot is false because
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_transaction_history, parent, false);
        return new ViewHolder(view);
    }

    // ========== BIND VIEW HOLDER ==========
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Any exception while binding is only logged. A recycled holder can then keep some values
        // from the row it showed before.
        try {
            Transaction model = transactions.get(position);

            // --- User Info ---
            holder.tvMainUserName.setText(userMainName != null ? userMainName : "Unknown User");
            holder.tvBpUsername.setText(userBpName != null ? userBpName : "N/A");
            // The balance is never bound from data; every row shows "N/A".
            holder.tvUserBalance.setText("N/A");

            // --- Account Info ---
            holder.tvAccountType.setText(
                    model.getAccountType() != null ? model.getAccountType().toLowerCase() : "N/A"
            );
            // Account fields are lower-cased for display, so "JazzCash" shows as "jazzcash", and a
            // null field shows "N/A".
            holder.tvAccountName.setText(
                    model.getAccountName() != null ? model.getAccountName().toLowerCase() : "N/A"
            );
            holder.tvAccountNumber.setText(
                    model.getAccountNumber() != null ? model.getAccountNumber().toLowerCase() : "N/A"
            );
            holder.tvAccountIBAN.setText(
                    model.getIban() != null ? model.getIban().toLowerCase() : "N/A"
            );

            // --- Amount & Exchange ---
            holder.tvAmount.setText(formatAmount(model.getAmount()));
            holder.tvExchange.setText("BPEX Exchange");

            // --- Status ---
            String status = model.getStatus() != null ? model.getStatus().toLowerCase() : "unknown";
            holder.tvStatus.setText(status);

            // Completed or approved is shown green, pending orange, and failed or rejected red.
            // Any other status sets no color or background, so the view keeps whatever the layout
            // or its last binding gave it.
            if ("completed".equalsIgnoreCase(status) || "approved".equalsIgnoreCase(status)) {
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.amountGreen));
                holder.tvStatus.setBackgroundResource(R.drawable.status_background_success);
            } else if ("pending".equalsIgnoreCase(status)) {
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.orange));
                holder.tvStatus.setBackgroundResource(R.drawable.status_background_pending);
            } else if ("failed".equalsIgnoreCase(status) || "rejected".equalsIgnoreCase(status)) {
                holder.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.tvStatus.setBackgroundResource(R.drawable.status_background_failed);
            }

            // --- Timestamp ---
            Date date = new Date(model.getTimestamp());
            holder.tvTimestamp.setText(timestampFormat.format(date));

            // --- User ID ---
            holder.tvUserId.setText(model.getUserId());

            // --- Copy Username ---
            holder.ivCopyUsername.setOnClickListener(v -> {
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Username", holder.tvBpUsername.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(context, "Username copied to clipboard", Toast.LENGTH_SHORT).show();
            });

            // --- View Screenshot ---
            holder.tvViewScreenshot.setOnClickListener(v -> {
                // The proof is read when the user clicks, not when the row is bound. Null or empty
                // shows a toast instead of a dialog.
                String base64Image = model.getProof();
                if (base64Image != null && !base64Image.isEmpty()) {
                    showImageDialog(base64Image);
                } else {
                    Toast.makeText(context, "No screenshot available", Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            Log.e(TAG, "Error binding view: " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    // ========== HELPER METHODS ==========
    private String formatAmount(double amount) {
        // The output depends on the NumberFormat's locale, for example its currency symbol and
        // grouping.
        return currencyFormat.format(amount);
    }

    private void showImageDialog(String base64Image) {
        // Base64.decode throws IllegalArgumentException on malformed input, which the catch below
        // turns into a toast. If BitmapFactory cannot decode the bytes, it returns null and the
        // dialog opens with no image.
        try {
            // Decode Base64 to Bitmap
            byte[] decodedBytes = Base64.decode(base64Image, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);

            // Inflate dialog layout with close icon
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_proof_image, null);
            ImageView ivClose = dialogView.findViewById(R.id.ivClose);
            PhotoView ivProof = dialogView.findViewById(R.id.ivProofImage);
            ivProof.setImageBitmap(bitmap);

            // Create fullscreen dialog
            AlertDialog dialog = new AlertDialog.Builder(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
                    .setView(dialogView)
                    .create();

            // getWindow is non-null here because create() has already run. The transparent
            // background lets the fullscreen theme show only the inflated layout.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            // Close on X click
            ivClose.setOnClickListener(view -> dialog.dismiss());

            // The close icon's listener captures this same dialog, so tapping it dismisses only
            // this instance.
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Error loading image", Toast.LENGTH_SHORT).show();
        }
    }

    // ========== VIEW HOLDER ==========
    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once per holder in the constructor and reused each time the holder is rebound.
         */
        TextView tvMainUserName, tvBpUsername, tvAccountType, tvAmount, tvExchange,
                tvUserBalance, tvViewScreenshot, tvStatus, tvTimestamp, tvUserId,
                tvAccountName, tvAccountNumber, tvAccountIBAN;
        ImageView ivCopyUsername;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            try {
                tvMainUserName = itemView.findViewById(R.id.tvMainUserName);
                tvBpUsername = itemView.findViewById(R.id.tvBpUsername);
                tvAccountType = itemView.findViewById(R.id.tvAccountType);
                tvAmount = itemView.findViewById(R.id.tvAmount);
                tvExchange = itemView.findViewById(R.id.tvExchange);
                tvUserBalance = itemView.findViewById(R.id.tvUserBalance);
                tvViewScreenshot = itemView.findViewById(R.id.tvViewScreenshot);
                tvStatus = itemView.findViewById(R.id.tvStatus);
                tvTimestamp = itemView.findViewById(R.id.tvTimestamp);
                tvUserId = itemView.findViewById(R.id.tvUserId);
                ivCopyUsername = itemView.findViewById(R.id.ivCopyUsername);
                tvAccountName = itemView.findViewById(R.id.tvAccountName);
                tvAccountNumber = itemView.findViewById(R.id.tvAccountNumber);
                tvAccountIBAN = itemView.findViewById(R.id.tvAccountIBAN);

                // Only these eleven views are required. The account name, number and IBAN views
                // are not checked.
                if (tvMainUserName == null || tvBpUsername == null ||
                        tvAccountType == null || tvAmount == null ||
                        tvExchange == null || tvUserBalance == null ||
                        tvViewScreenshot == null || tvStatus == null ||
                        tvTimestamp == null || tvUserId == null || ivCopyUsername == null) {
                    throw new IllegalStateException("One or more views not found in layout");
                }
            } catch (Exception e) {
                Log.e("ViewHolder", "Error initializing views: " + e.getMessage());
                // Rethrowing makes onCreateViewHolder fail instead of returning a holder whose
                // views are missing.
                throw e;
            }
        }
    }
}
