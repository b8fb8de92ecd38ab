/*
 * References the views of common_empty_layout, a LinearLayout holding three texts and a
 * RecyclerView. The only entry point, inflate, creates the layout with no parent and hands its
 * root to the constructor, which finds each child by id.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding of common_empty_layout: the empty-state texts with a list under them. */
public final class CommonEmptyLayoutBinding implements ViewBinding {
    @NonNull private final LinearLayout rootView;
    @NonNull public final TextView tvOne;
    @NonNull public final TextView tvTwo;
    @NonNull public final TextView recordDesc;
    @NonNull public final RecyclerView rvAllPrivatChat;

    /**
     * Each lookup takes the first descendant of rootView with that id.
     */
    private CommonEmptyLayoutBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        tvOne = rootView.findViewById(R.id.tv_one);
        tvTwo = rootView.findViewById(R.id.tv_two);
        recordDesc = rootView.findViewById(R.id.record_desc);
        rvAllPrivatChat = rootView.findViewById(R.id.rv_all_privat_chat);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is detached and its layout_ attributes are not turned into
        // LayoutParams. The cast requires the layout's root to be a LinearLayout.
        return new CommonEmptyLayoutBinding((LinearLayout) inflater.inflate(R.layout.common_empty_layout, null, false));
    }
}
