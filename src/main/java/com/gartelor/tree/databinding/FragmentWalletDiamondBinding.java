/*
 * Binds the wallet's diamond page, whose one looked-up child is the tvDiamond text. inflate builds
 * the layout and hands its root to the constructor.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binds the views of fragment_wallet_diamond. */
public final class FragmentWalletDiamondBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final TextView tvDiamond;

    private FragmentWalletDiamondBinding(View root) {
        rootView = root;
        tvDiamond = root.findViewById(R.id.tvDiamond);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWalletDiamondBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards leaves attaching to attachToParent while still
        // giving the root the parent's layout params.
        View root = inflater.inflate(R.layout.fragment_wallet_diamond, parent, false);
        if (attachToParent) parent.addView(root);
        return new FragmentWalletDiamondBinding(root);
    }
}
