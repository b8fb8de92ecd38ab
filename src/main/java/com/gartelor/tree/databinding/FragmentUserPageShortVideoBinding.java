/*
 * Gives the user page's short-video fragment typed access to its refresh container and list, both
 * looked up once in the constructor from the inflated root.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Binds the views of fragment_user_page_short_video. */
public final class FragmentUserPageShortVideoBinding implements ViewBinding {
    @NonNull private final View rootView;
    @NonNull public final SmartRefreshLayout refreshView;
    @NonNull public final RecyclerView recyclerView;

    private FragmentUserPageShortVideoBinding(View root) {
        rootView = root;
        refreshView = root.findViewById(R.id.refresh_view);
        recyclerView = root.findViewById(R.id.recycler_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentUserPageShortVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here. The root is added on the next line when
        // attachToParent is true and the parent is not null, so a null parent with true simply
        // returns a detached view.
        View root = inflater.inflate(R.layout.fragment_user_page_short_video, parent, false);
        if (attachToParent && parent != null) parent.addView(root);
        return new FragmentUserPageShortVideoBinding(root);
    }
}
