/*
 * Binds the dialog_pk_invite_rejected layout to a holder with a ConstraintLayout root and four
 * child fields: cl_root, iv_icon, tv_confirm and tv_message. inflate produces the view tree,
 * optionally attaches it, and delegates to bind. bind resolves the children in that order and
 * throws a NullPointerException naming the first one it cannot find.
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

public final class DialogPkInviteRejectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvConfirm;

  @NonNull
  public final AppCompatTextView tvMessage;

  private DialogPkInviteRejectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvConfirm, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkInviteRejectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent with attachToParent false, so the result is a standalone
    // tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkInviteRejectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the layout params fit the parent, while
    // attachment stays under this method's control.
    View root = inflater.inflate(LayoutIds.dialog_pk_invite_rejected, parent, false);
    if (attachToParent) {
      // attachToParent set to true is valid only with a non-null parent; otherwise this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkInviteRejectedBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported.
    int id;
    missingId: {
      id = ViewIds.cl_root;
      // cl_root is looked up below the root, so it is a separate view from the root held in
      // rootView.
      ConstraintLayout clRoot = rootView.findViewById(id);
      if (clRoot == null) {
        break missingId;
      }

      id = ViewIds.iv_icon;
      AppCompatImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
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

      // Reached only after all four lookups return views. rootView must itself be a
      // ConstraintLayout or the cast throws.
      return new DialogPkInviteRejectedBinding((ConstraintLayout) rootView, clRoot, ivIcon,
          tvConfirm, tvMessage);
    }
    // id holds the last constant tried, which is the missing one; if tv_confirm is absent, its
    // resource name appears after "Missing required view with ID: ".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
