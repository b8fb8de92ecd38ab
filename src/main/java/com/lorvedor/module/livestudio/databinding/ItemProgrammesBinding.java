/*
 * Gives typed access to the five child views of the item_programmes layout: a delete view, an
 * icon, a frame container and two text views. inflate builds the tree from that layout and then
 * calls bind. bind looks up each child by ID and returns a binding holding all of them, or throws
 * naming the first one that is missing. The fields are final and are set only from lookups within
 * the tree that getRoot returns.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * @noinspection rawtypes, unchecked
 */
public final class ItemProgrammesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any view class carrying the iv_delete ID satisfies the lookup.
   */
  @NonNull
  public final View ivDelete;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView tvAudit;

  @NonNull
  public final TextView tvProgram;

  private ItemProgrammesBinding(@NonNull RelativeLayout rootView, @NonNull View ivDelete,
      @NonNull ImageView ivIcon, @NonNull FrameLayout rlRoot, @NonNull TextView tvAudit,
      @NonNull TextView tvProgram) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivIcon = ivIcon;
    this.rlRoot = rlRoot;
    this.tvAudit = tvAudit;
    this.tvProgram = tvProgram;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgrammesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgrammesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, because attaching here would make inflate return the parent
    // rather than the layout's root, and bind would then search the wrong tree. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(LiveStudioLayouts.item_programmes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgrammesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Be certain before you do anything similar!
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so a null result breaks out with id still naming
      // that view. For example, if only tv_audit is absent, the three earlier checks pass and the
      // exception names tv_audit.
      id = LiveStudioIds.iv_delete;
      View ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = LiveStudioIds.rl_root;
      FrameLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_audit;
      TextView tvAudit = rootView.findViewById(id);
      if (tvAudit == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_program;
      TextView tvProgram = rootView.findViewById(id);
      if (tvProgram == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root cast still throws ClassCastException
      // if the view passed in is not a RelativeLayout.
      return new ItemProgrammesBinding((RelativeLayout) rootView, ivDelete, ivIcon, rlRoot, tvAudit,
          tvProgram);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
