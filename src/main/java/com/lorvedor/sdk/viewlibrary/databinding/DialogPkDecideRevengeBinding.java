/*
 * Exposes three child views of the dialog_pk_decide_revenge layout through a holder whose root is
 * a ConstraintLayout. inflate creates the tree, adds it to a parent if asked, and passes it to
 * bind. bind checks tv_agree, tv_cancel and tv_top_bg in that order and throws on the first one
 * that is absent.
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

public final class DialogPkDecideRevengeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvAgree;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatImageView tvTopBg;

  private DialogPkDecideRevengeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvAgree, @NonNull AppCompatTextView tvCancel,
      @NonNull AppCompatImageView tvTopBg) {
    this.rootView = rootView;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvTopBg = tvTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkDecideRevengeBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a parentless, unattached tree, so parent is never touched on this path.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkDecideRevengeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here. When attachToParent is set, the root is added afterwards with addView,
    // which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_pk_decide_revenge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkDecideRevengeBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported.
    int id;
    missingId: {
      id = ViewIds.tv_agree;
      AppCompatTextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = ViewIds.tv_cancel;
      AppCompatTextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_top_bg;
      AppCompatImageView tvTopBg = rootView.findViewById(id);
      if (tvTopBg == null) {
        break missingId;
      }

      // Reached only once all three lookups succeed. The cast fails if the view passed to bind is
      // not a ConstraintLayout.
      return new DialogPkDecideRevengeBinding((ConstraintLayout) rootView, tvAgree, tvCancel,
          tvTopBg);
    }
    // Because id is overwritten before each lookup, it still holds the one that failed; a missing
    // tv_cancel is reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
