/*
 * Shows three payment-option buttons. A tap opens TransactionDetailActivity with that option's
 * account type and "deposit" as its source. Each listener passes a fixed label, so "JazzCash",
 * "EasyPaisa" and "Bank" are the exact strings the detail screen receives under account_type.
 */
package com.bravenia.bpexwalletmapp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bravenia.bpexwalletmapp.Activity.TransactionDetailActivity;
import com.bravenia.bpexwalletmapp.R;

public class DepositFragment extends Fragment {

    private LinearLayout btnJazzCash,btnEasyPaisa,bank;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_deposit, container, false);

        // findViewById returns null if an id is missing from fragment_deposit, and the
        // setOnClickListener calls below would then throw.
        btnJazzCash = view.findViewById(R.id.btnJazzCash);
        btnEasyPaisa = view.findViewById(R.id.btnEasyPaisa);
        bank = view.findViewById(R.id.btnBank);

        btnJazzCash.setOnClickListener(v -> openTransactionActivity("JazzCash"));
        btnEasyPaisa.setOnClickListener(v -> openTransactionActivity("EasyPaisa"));
         bank.setOnClickListener(v -> openTransactionActivity("Bank"));

        return view;
    }

    private void openTransactionActivity(String accountType) {
        // The activity must read the extras under the same "account_type" and "from" keys used
        // here.
        Intent intent = new Intent(getActivity(), TransactionDetailActivity.class);

        intent.putExtra("account_type", accountType); // Pass selected type
        intent.putExtra("from", "deposit"); // Pass source flag
        startActivity(intent);
    }


}
