/*
 * Holds the close button, the title and a PkDuanWeiView from the dialog_pk_result_dw layout, under
 * a ConstraintLayout root. Both inflate overloads produce the tree and hand it to bind. bind looks
 * up close, dw_view and title in that order, and throws a NullPointerException naming the first
 * one it cannot find.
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

import com.lorvedor.sdk.viewlibrary.pk.PkDuanWeiView;

import lib.res.view.ids.LayoutIds;
import lib.res.view.ids.ViewIds;

public final class DialogPkResultDwBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final PkDuanWeiView dwView;

  @NonNull
  public final AppCompatTextView title;

  private DialogPkResultDwBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull PkDuanWeiView dwView,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.close = close;
    this.dwView = dwView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkResultDwBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached tree with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkResultDwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached. Attaching with
    // addView below requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_pk_result_dw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkResultDwBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported.
    int id;
    missingId: {
      id = ViewIds.close;
      AppCompatImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.dw_view;
      // The view found under dw_view must be a PkDuanWeiView, or the generic lookup throws
      // ClassCastException on assignment.
      PkDuanWeiView dwView = rootView.findViewById(id);
      if (dwView == null) {
        break missingId;
      }

      id = ViewIds.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The view passed to bind must be a
      // ConstraintLayout for the cast.
      return new DialogPkResultDwBinding((ConstraintLayout) rootView, close, dwView, title);
    }
    // id holds the failing lookup's constant, so a missing title is reported by its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
