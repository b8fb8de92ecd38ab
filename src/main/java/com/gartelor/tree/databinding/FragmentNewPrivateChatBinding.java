/*
 * Holds direct references to the views of the fragment_new_private_chat layout, so callers reach
 * them without repeated lookups. inflate builds the layout detached, adds it to the parent when
 * asked, and hands the FrameLayout root to the private constructor. The constructor resolves the
 * refresh container, the chat list, the match group and the start-matching view once by ID.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binding of fragment_new_private_chat: the private-chat grid and its match button. */
public final class FragmentNewPrivateChatBinding implements ViewBinding {
    @NonNull private final FrameLayout rootView;
    @NonNull public final SmartRefreshLayout refreshView;
    @NonNull public final RecyclerView rvPrivateChat;
    @NonNull public final FrameLayout flMatchGroup;
    @NonNull public final View btnStartMatching;

    private FragmentNewPrivateChatBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        refreshView = rootView.findViewById(R.id.refresh_view);
        rvPrivateChat = rootView.findViewById(R.id.rv_private_chat);
        flMatchGroup = rootView.findViewById(R.id.fl_match_group);
        btnStartMatching = rootView.findViewById(R.id.btn_start_matching);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewPrivateChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is added on the next line, and
        // only when attachToParent is true and a parent exists. The cast below needs the layout's
        // root element to be a FrameLayout.
        View root = inflater.inflate(R.layout.fragment_new_private_chat, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentNewPrivateChatBinding((FrameLayout) root);
    }
}
