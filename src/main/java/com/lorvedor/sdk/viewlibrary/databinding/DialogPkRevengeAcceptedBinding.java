/*
 * Inflates the layout LayoutIds.dialog_pk_revenge_accepted, or wraps a view tree already inflated
 * from it, and exposes the root and four child views as typed fields. Both inflate overloads pass
 * their result to bind. bind finds each child by id and builds the binding only when all four are
 * present; otherwise it throws and no binding is made.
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

public final class DialogPkRevengeAcceptedBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. clRoot is a separate lookup by id, and it may be this same
   * view if the root itself carries that id.
   */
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

  private DialogPkRevengeAcceptedBinding(@NonNull ConstraintLayout rootView,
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
  public static DialogPkRevengeAcceptedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkRevengeAcceptedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root rather than
    // the parent, and that root is the view bind needs. Attaching, when asked for, is done by
    // addView below.
    View root = inflater.inflate(LayoutIds.dialog_pk_revenge_accepted, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkRevengeAcceptedBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // The first lookup that fails breaks out while id still holds its value, so only that view is
    // reported. For example, a missing iv_icon is the one named, and tv_confirm is never searched.
    missingId: {
      id = ViewIds.cl_root;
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

      // The cast requires the root to be a ConstraintLayout. Any other root type fails here with a
      // ClassCastException, even when every child was found.
      return new DialogPkRevengeAcceptedBinding((ConstraintLayout) rootView, clRoot, ivIcon,
          tvConfirm, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
