/*
 * Binds the wallet's coin page: seven child views, six TextViews and one RecyclerView, each looked
 * up once by ID in the constructor from the inflated root. inflate decides whether that root joins
 * the parent.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binds the views of fragment_wallet_coin. */
public final class FragmentWalletCoinBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView cashInEcoin;
    @NonNull public final TextView tvHistory;
    @NonNull public final TextView payZfb;
    @NonNull public final TextView payWx;
    @NonNull public final RecyclerView rvPrice;
    @NonNull public final TextView tvTip;
    @NonNull public final TextView tvConfirm;

    private FragmentWalletCoinBinding(View root) {
        rootView = root;
        // None of these lookups is checked here. An ID absent from the layout leaves its field
        // null, unlike UserLevelTagViewBinding.bind, which throws for a missing view.
        cashInEcoin = root.findViewById(R.id.cashInEcoin);
        tvHistory = root.findViewById(R.id.tvHistory);
        payZfb = root.findViewById(R.id.payZfb);
        payWx = root.findViewById(R.id.payWx);
        rvPrice = root.findViewById(R.id.rvPrice);
        tvTip = root.findViewById(R.id.tvTip);
        tvConfirm = root.findViewById(R.id.tvConfirm);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is built detached so the parent's layout params apply; it is added on the next
        // line only when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_wallet_coin, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentWalletCoinBinding(root);
    }
}
