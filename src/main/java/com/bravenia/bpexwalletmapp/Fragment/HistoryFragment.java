/*
 * Shows the signed-in user's transactions from the Firebase Realtime Database under
 * transactions/<uid>, filtered by a status tab and a search box. A value listener rebuilds
 * transactionList and the deposit and withdrawal totals on every change and sorts the list newest
 * first. filterTransactions then copies the matching items into filteredList, the list the adapter
 * holds, and updateUI refreshes the header, empty state, adapter and summary. Tab clicks, search
 * keystrokes and onResume all rerun the same filter. The listener is added in onCreateView and
 * removed in onDestroyView, where binding is also cleared so late callbacks can tell the view is
 * gone.
 */
package com.bravenia.bpexwalletmapp.Fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.bpexwalletmapp.Adapter.TransactionHistoryAdapter;
import com.bravenia.bpexwalletmapp.R;
import com.bravenia.bpexwalletmapp.Utils.Utils;
import com.bravenia.bpexwalletmapp.databinding.FragmentHistoryBinding;
import com.bravenia.bpexwalletmapp.models.Transaction;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HistoryFragment extends Fragment {

    /**
     * Non-null only between onCreateView and onDestroyView. Asynchronous callbacks check it before
     * touching views.
     */
    private FragmentHistoryBinding binding;
    private RecyclerView recyclerView;
    private TextView emptyStateView, tvStatusHeader;
    private LinearLayout emptyStateLayout;
    private ProgressBar progressBar;
    private TransactionHistoryAdapter adapter;
    /**
     * transactionList holds every loaded transaction. filteredList is the same object the adapter
     * displays, so it is cleared and refilled in place, never replaced.
     */
    private List<Transaction> transactionList, filteredList;
    private DatabaseReference databaseRef, transactionsRef;
    private ValueEventListener transactionsListener;
    private Utils utils;
    private String userBpName;
    /**
     * Always "pending", "approved" or "rejected". It starts as "approved" to match the tab that
     * setupTabs highlights first.
     */
    private String selectedStatus = "approved";
    /**
     * Summed over all loaded transactions, whatever their status or the search text, and reset on
     * each database delivery.
     */
    private int totalDeposit = 0;
    private int totalWithdraw = 0;

    private EditText etSearch;

    private TextView tabPending, tabApproved, tabRejected;
    private NumberFormat currencyFormat = NumberFormat.getCurrencyInstance();
    /**
     * Produces day, short month name, year, then 12-hour time with an AM/PM marker, in the device
     * locale.
     */
    private SimpleDateFormat timestampFormat = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault());

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentHistoryBinding.inflate(inflater, container, false);
        View root = binding.getRoot();

        utils = new Utils(getContext());
        initViews();

        // The details arrive after setupRecyclerView, and the adapter takes userBpName by value,
        // so the adapter is built again with the BP name.
        utils.getCurrentUserDetails(user -> {
            if (user != null && user.getBp_credentional() != null) {
                userBpName = user.getBp_credentional().getBpname();
                if (binding != null) setupRecyclerView();
            }
        });

        // The lists must exist before setupRecyclerView, because the adapter keeps a reference to
        // filteredList.
        databaseRef = FirebaseDatabase.getInstance().getReference();

        transactionList = new ArrayList<>();
        filteredList = new ArrayList<>();

        // Builds the first adapter with the fallback BP name. The callback above replaces it once
        // the real name arrives.
        setupRecyclerView();
        // Tabs and search are set up before loading starts, since the first database delivery runs
        // filterTransactions, which reads selectedStatus and etSearch.
        setupTabs();
        setupSearch();
        loadTransactions();

        return root;
    }

    private void initViews() {
        recyclerView = binding.rvDepositRequests;
        emptyStateView = binding.tvEmptyState;
        emptyStateLayout = binding.emptyStateLayout;
        progressBar = binding.progressBar;
        tvStatusHeader = binding.tvStatusHeader;
        etSearch = binding.etSearch;
        tabPending = binding.tabPending;
        tabApproved = binding.tabApproved;
        tabRejected = binding.tabRejected;
    }

    /**
     * Each call creates a new adapter and layout manager over the same filteredList, so calling it
     * again keeps the current filtered items.
     */
    private void setupRecyclerView() {
        String currentUserName = utils.getCurrentUserName(getContext());
        if (currentUserName == null) currentUserName = "Unknown User";
        // Once set to "N/A" here, userBpName stays that way until the user-details callback
        // supplies a real name.
        if (userBpName == null) userBpName = "N/A";

        adapter = new TransactionHistoryAdapter(
                requireContext(), filteredList, currentUserName, userBpName, currencyFormat, timestampFormat);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Each tab sets selectedStatus, recolors the tabs and refilters, keeping the field, the
     * highlight and the list in step.
     */
    private void setupTabs() {
        updateTabSelection("approved");

        tabPending.setOnClickListener(v -> {
            selectedStatus = "pending";
            updateTabSelection("pending");
            filterTransactions();
        });

        tabApproved.setOnClickListener(v -> {
            selectedStatus = "approved";
            updateTabSelection("approved");
            filterTransactions();
        });

        tabRejected.setOnClickListener(v -> {
            selectedStatus = "rejected";
            updateTabSelection("rejected");
            filterTransactions();
        });
    }

    /**
     * Resets all three tabs to the secondary color, then highlights the one that matches. Any
     * other value leaves all three unhighlighted.
     */
    private void updateTabSelection(String status) {
        tabPending.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryText));
        tabApproved.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryText));
        tabRejected.setTextColor(ContextCompat.getColor(getContext(), R.color.secondaryText));

        switch (status.toLowerCase()) {
            case "pending":
                tabPending.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                break;
            case "approved":
                tabApproved.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                break;
            case "rejected":
                tabRejected.setTextColor(ContextCompat.getColor(getContext(), R.color.blue));
                break;
        }
    }

    private void setupSearch() {
        // Refilters on every keystroke by scanning the whole transactionList. beforeTextChanged
        // and afterTextChanged do nothing.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterTransactions();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    private void updateUI() {
        // Capitalizes the first letter, so "approved" with 3 matches gives "Approved Transactions
        // (3)". It needs selectedStatus to be non-empty.
        String statusText = selectedStatus.substring(0, 1).toUpperCase() + selectedStatus.substring(1);
        tvStatusHeader.setText(statusText + " Transactions (" + filteredList.size() + ")");

        if (filteredList.isEmpty()) {
            emptyStateLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            emptyStateView.setText("No " + selectedStatus.toLowerCase() + " transactions");
        } else {
            emptyStateLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        if (adapter != null) {
            // A full refresh, because filteredList is rebuilt wholesale rather than changed item
            // by item.
            adapter.notifyDataSetChanged();
        }
        updateSummary();
    }

    private void showLoading(boolean show) {
        // Hides the list while the spinner shows, and shows it again when loading ends.
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilters on return to the screen, for example to pick up search text the system
        // restored into etSearch.
        if (adapter != null) filterTransactions();
    }

    private void loadTransactions() {
        showLoading(true);
        String currentUserId = utils.getCurrentUserUid(getContext());

        // With no uid, no listener is registered, so transactionsRef and transactionsListener both
        // stay null.
        if (currentUserId == null || currentUserId.isEmpty()) {
            showLoading(false);
            Snackbar.make(recyclerView, "User not authenticated", Snackbar.LENGTH_LONG).show();
            return;
        }

        transactionsRef = databaseRef.child("transactions").child(currentUserId);
        // addValueEventListener returns the listener it was given, which is kept for removal. It
        // delivers the whole child set first and again after each change, so everything below
        // rebuilds from scratch.
        transactionsListener = transactionsRef.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                        // Skips a delivery that was already on its way when the view was destroyed
                        if (binding == null) return;

                        // Lists and totals are cleared because every delivery carries the full
                        // set, not a difference.
                        transactionList.clear();
                        totalDeposit = 0;
                        totalWithdraw = 0;

                        for (DataSnapshot txnSnap : dataSnapshot.getChildren()) {
                            Transaction txn = txnSnap.getValue(Transaction.class);
                            if (txn != null) {
                                // The database key becomes the transaction id, and the uid is set
                                // so the adapter and the search can use it.
                                txn.setTransactionId(txnSnap.getKey());
                                txn.setUserId(currentUserId);
                                transactionList.add(txn);

                                // The type is matched ignoring case. Other types are still listed
                                // but count toward neither total.
                                if ("deposit".equalsIgnoreCase(txn.getType())) totalDeposit += txn.getAmount();
                                else if ("withdraw".equalsIgnoreCase(txn.getType())) totalWithdraw += txn.getAmount();
                            }
                        }

                        // Sorts by timestamp, descending, so timestamps 200 and 100 come out as
                        // 200 first.
                        Collections.sort(transactionList, (t1, t2) -> Long.compare(t2.getTimestamp(), t1.getTimestamp()));
                        filterTransactions();
                        showLoading(false);
                        updateSummary();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError databaseError) {
                        // Stops the spinner and reports the error. The previously loaded lists are
                        // left as they were.
                        showLoading(false);
                        Snackbar.make(recyclerView, "Error loading transactions: " + databaseError.getMessage(), Snackbar.LENGTH_LONG).show();
                    }
                });
    }

    private void updateSummary() {
        // For example, 5000 deposited and 1200 withdrawn show a balance of 3800. This writes
        // through binding, so it must run only while the view exists.
        int balance = totalDeposit - totalWithdraw;
        binding.tvSummary.setText("Total Deposit: Rs. " + totalDeposit + " | Withdraw: Rs. " + totalWithdraw + " | Balance: Rs. " + balance);
    }

    private void filterTransactions() {
        filteredList.clear();
        String searchQuery = etSearch.getText().toString().toLowerCase().trim();

        for (Transaction txn : transactionList) {
            // A null status becomes "", which matches no tab.
            String status = txn.getStatus() != null ? txn.getStatus().toLowerCase() : "";
            boolean statusMatch = false;

            // The approved tab also shows "completed", and the rejected tab also shows "failed".
            // Pending matches only "pending".
            switch (selectedStatus.toLowerCase()) {
                case "pending": statusMatch = "pending".equals(status); break;
                case "approved": statusMatch = "completed".equals(status) || "approved".equals(status); break;
                case "rejected": statusMatch = "failed".equals(status) || "rejected".equals(status); break;
            }

            // A substring match on the lower-cased, trimmed query: "jazz" matches account type
            // "JazzCash". An empty query matches every transaction.
            boolean searchMatch = searchQuery.isEmpty() ||
                    (txn.getAccountType() != null && txn.getAccountType().toLowerCase().contains(searchQuery)) ||
                    (txn.getUserId() != null && txn.getUserId().toLowerCase().contains(searchQuery)) ||
                    (txn.getType() != null && txn.getType().toLowerCase().contains(searchQuery));

            if (statusMatch && searchMatch) filteredList.add(txn);
        }

        updateUI();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listener that this view's loadTransactions added; the next view adds its own.
        if (transactionsListener != null) transactionsRef.removeEventListener(transactionsListener);
        // Clearing binding lets the value callback see that the view has been destroyed.
        binding = null;
    }
}
