/*
 * Wraps the dialog_leave_living_when_pk layout, whose root must be a ConstraintLayout, in a holder
 * that exposes five child views as final fields. Both inflate overloads end in bind. bind looks up
 * each child by id in a fixed order and constructs the holder only when every lookup succeeds;
 * otherwise it throws a NullPointerException naming the first id it could not find. The
 * one-argument inflate creates a detached tree with no parent.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.res.view.ids.LayoutIds;
import lib.res.view.ids.ViewIds;

public final class DialogLeaveLivingWhenPkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvMessage;

  private DialogLeaveLivingWhenPkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvConfirm,
      @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLeaveLivingWhenPkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLeaveLivingWhenPkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are created for it. attach is false so that the
    // addView below decides whether the root is attached.
    View root = inflater.inflate(LayoutIds.dialog_leave_living_when_pk, parent, false);
    if (attachToParent) {
      // attachToParent set to true requires a non-null parent; with null this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLeaveLivingWhenPkBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported.
    int id;
    missingId: {
      id = ViewIds.cl_root;
      // Each lookup overwrites id first, so when the block is left, id names the view that was
      // missing.
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_confirm;
      AppCompatTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = ViewIds.tv_message;
      AppCompatTextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout; any other root type throws
      // ClassCastException before the holder exists.
      return new DialogLeaveLivingWhenPkBinding((ConstraintLayout) rootView, clRoot, ivIcon,
          tvCancel, tvConfirm, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
