/*
 * Binds a header layout whose root is itself a RecyclerView, so getRoot and recyclerView return
 * the same view and no lookup is needed. inflate builds it without a parent, leaving attachment to
 * the caller.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding of the user page's header: the live notices list (user_page_video_head). */
public final class UserPageVideoHeadBinding implements ViewBinding {
  @NonNull private final RecyclerView rootView;
  @NonNull public final RecyclerView recyclerView;

  private UserPageVideoHeadBinding(@NonNull RecyclerView root) {
    this.rootView = root;
    this.recyclerView = root;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserPageVideoHeadBinding inflate(@NonNull LayoutInflater inflater) {
    // The cast fails with ClassCastException unless the layout's root element is a RecyclerView.
    return new UserPageVideoHeadBinding((RecyclerView) inflater.inflate(R.layout.user_page_video_head, null, false));
  }
}
