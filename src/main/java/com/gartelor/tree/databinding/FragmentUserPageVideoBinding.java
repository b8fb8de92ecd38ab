/*
 * Binds the user page's video list layout, whose root is itself the RefreshView. So refreshView
 * and getRoot return the same object, and only the RecyclerView needs a lookup.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.rockingzoo.R;

/** Binding of the user page's replays list (fragment_user_page_video). */
public final class FragmentUserPageVideoBinding implements ViewBinding {
  @NonNull private final RefreshView rootView;
  @NonNull public final RefreshView refreshView;
  @NonNull public final RecyclerView recyclerView;

  private FragmentUserPageVideoBinding(@NonNull RefreshView root) {
    this.rootView = root;
    this.refreshView = root;
    this.recyclerView = root.findViewById(R.id.rv_user_page_video);
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPageVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so the parent only provides layout params.
    View root = inflater.inflate(R.layout.fragment_user_page_video, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast requires the layout's root element to be a RefreshView; any other root throws
    // ClassCastException here.
    return new FragmentUserPageVideoBinding((RefreshView) root);
  }
}
