/*
 * View binding for the anchor's avatar more-action dialog layout: a title, two RecyclerViews
 * separated by a divider view, all found by id on the root LinearLayout in the private constructor
 * that inflate calls.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qz.voiceroomsdk.R;

public final class VsDialogLayoutAnchorClickAvatarMoreActionBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvTitle;
  @NonNull public final RecyclerView recyclerViewTop;
  @NonNull public final View viewDivider;
  @NonNull public final RecyclerView recyclerViewBottom;

  private VsDialogLayoutAnchorClickAvatarMoreActionBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.recyclerViewTop = rootView.findViewById(R.id.recycler_view_top);
    this.viewDivider = rootView.findViewById(R.id.view_divider);
    this.recyclerViewBottom = rootView.findViewById(R.id.recycler_view_bottom);
  }

  @Override @NonNull
  public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static VsDialogLayoutAnchorClickAvatarMoreActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the parent only supplies layout params; the next step adds the view
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.vs_dialog_layout_anchor_click_avatar_more_action, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast assumes the layout root is a LinearLayout.
    return new VsDialogLayoutAnchorClickAvatarMoreActionBinding((LinearLayout) root);
  }
}
