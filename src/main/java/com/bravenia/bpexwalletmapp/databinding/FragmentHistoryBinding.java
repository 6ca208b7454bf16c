/*
 * Holds typed references to the History screen's views: the search box, three status tabs, the
 * summary and header texts, the request list, the empty-state block and a progress bar. inflate
 * builds the layout, and the private constructor resolves every reference once. Callers then read
 * the fields instead of searching the tree again.
 */
package com.bravenia.bpexwalletmapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravenia.bpexwalletmapp.R;

/**
 * View binding for R.layout.fragment_history, written in the form the view-binding generator gives.
 */
public final class FragmentHistoryBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final EditText etSearch;
    @NonNull public final TextView tabPending;
    @NonNull public final TextView tabApproved;
    @NonNull public final TextView tabRejected;
    @NonNull public final TextView tvSummary;
    @NonNull public final TextView tvStatusHeader;
    @NonNull public final RecyclerView rvDepositRequests;
    @NonNull public final LinearLayout emptyStateLayout;
    @NonNull public final TextView tvEmptyState;
    @NonNull public final ProgressBar progressBar;

    private FragmentHistoryBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        etSearch = rootView.findViewById(R.id.etSearch);
        tabPending = rootView.findViewById(R.id.tabPending);
        tabApproved = rootView.findViewById(R.id.tabApproved);
        tabRejected = rootView.findViewById(R.id.tabRejected);
        tvSummary = rootView.findViewById(R.id.tvSummary);
        tvStatusHeader = rootView.findViewById(R.id.tvStatusHeader);
        rvDepositRequests = rootView.findViewById(R.id.rv_deposit_requests);
        emptyStateLayout = rootView.findViewById(R.id.emptyStateLayout);
        tvEmptyState = rootView.findViewById(R.id.tv_empty_state);
        progressBar = rootView.findViewById(R.id.progressBar);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The layout's root must be a LinearLayout, or the cast throws ClassCastException.
     */
    @NonNull
    public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view. The view is added by hand only when asked, and in that case parent must not be
        // null.
        View root = inflater.inflate(R.layout.fragment_history, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentHistoryBinding((LinearLayout) root);
    }
}
