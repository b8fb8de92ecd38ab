/*
 * Gives typed access to the LayoutIds.pk_single_pro_progress layout in the same way: inflate
 * inflates the layout and calls bind, which finds six required views by id and either returns a
 * binding or throws. The root appears twice: the private root field returned by getRoot and the
 * public rootView field hold the same ConstraintLayout passed to bind.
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

import lib.res.view.ids.ViewIds;
import lib.res.view.ids.LayoutIds;

public final class PkSingleProProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as plain View, so a view of any class with this id is accepted; only its presence is
   * checked.
   */
  @NonNull
  public final View edtView;

  @NonNull
  public final View progress;

  @NonNull
  public final View progressBg;

  /**
   * Same instance as root; it is the bound view itself, not a child found by id.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView tag;

  @NonNull
  public final AppCompatTextView tvLeft;

  @NonNull
  public final AppCompatTextView tvRight;

  private PkSingleProProgressBinding(@NonNull ConstraintLayout root, @NonNull View edtView,
      @NonNull View progress, @NonNull View progressBg, @NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView tag, @NonNull AppCompatTextView tvLeft,
      @NonNull AppCompatTextView tvRight) {
    this.root = root;
    this.edtView = edtView;
    this.progress = progress;
    this.progressBg = progressBg;
    this.rootView = rootView;
    this.tag = tag;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PkSingleProProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkSingleProProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Given false so that inflate returns the new root rather than parent; with attachToParent
    // true, parent must not be null because addView is called on it.
    View root = inflater.inflate(LayoutIds.pk_single_pro_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkSingleProProgressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.edt_view;
      View edtView = rootView.findViewById(id);
      if (edtView == null) {
        break missingId;
      }

      id = ViewIds.progress;
      View progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = ViewIds.progress_bg;
      View progressBg = rootView.findViewById(id);
      if (progressBg == null) {
        break missingId;
      }

      // The root is cast here, before the tag, tvLeft and tvRight lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even when those views are present.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      id = ViewIds.tag;
      AppCompatImageView tag = rootView.findViewById(id);
      if (tag == null) {
        break missingId;
      }

      id = ViewIds.tv_left;
      AppCompatTextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_right;
      AppCompatTextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      return new PkSingleProProgressBinding((ConstraintLayout) rootView, edtView, progress,
          progressBg, rootView1, tag, tvLeft, tvRight);
    }
    // Reached only through a break, with id holding the first missing view's id, whose resource
    // name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
