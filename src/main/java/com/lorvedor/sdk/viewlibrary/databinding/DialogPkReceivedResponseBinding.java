/*
 * Binds the dialog_pk_received_response layout to a holder with a ConstraintLayout root and seven
 * child fields. The two ShapeableImageView fields come from the Material library, and
 * view_bottom_bg is held as a plain View. inflate creates the tree, attaches it if asked, and
 * passes it to bind. bind resolves btn_agree, iv_avatar, iv_bg, nickname, tv_content, tv_top_bg
 * and view_bottom_bg in that order. It throws a NullPointerException naming the first id not
 * found.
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

import com.google.android.material.imageview.ShapeableImageView;

import lib.res.view.ids.LayoutIds;
import lib.res.view.ids.ViewIds;

public final class DialogPkReceivedResponseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatTextView tvContent;

  @NonNull
  public final AppCompatImageView tvTopBg;

  @NonNull
  public final View viewBottomBg;

  private DialogPkReceivedResponseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAgree, @NonNull ShapeableImageView ivAvatar,
      @NonNull ShapeableImageView ivBg, @NonNull AppCompatTextView nickname,
      @NonNull AppCompatTextView tvContent, @NonNull AppCompatImageView tvTopBg,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.nickname = nickname;
    this.tvContent = tvContent;
    this.tvTopBg = tvTopBg;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkReceivedResponseBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller receives an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkReceivedResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false gives the root layout params suited to parent, without
    // adding it there yet.
    View root = inflater.inflate(LayoutIds.dialog_pk_received_response, parent, false);
    if (attachToParent) {
      // Only executed when attachToParent is true, and that requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkReceivedResponseBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported.
    int id;
    missingId: {
      id = ViewIds.btn_agree;
      AppCompatTextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      // The generic findViewById casts on assignment, so an id bound to a different view class
      // throws ClassCastException rather than reaching the null check.
      ShapeableImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = ViewIds.iv_bg;
      ShapeableImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.nickname;
      AppCompatTextView nickname = rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      AppCompatTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tv_top_bg;
      AppCompatImageView tvTopBg = rootView.findViewById(id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_bg;
      // Any view class satisfies this lookup, since the field type is View.
      View viewBottomBg = rootView.findViewById(id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // Reached after all seven views are found. The root handed to bind must be a
      // ConstraintLayout or this cast throws.
      return new DialogPkReceivedResponseBinding((ConstraintLayout) rootView, btnAgree, ivAvatar,
          ivBg, nickname, tvContent, tvTopBg, viewBottomBg);
    }
    // id keeps the constant of the failing lookup. A missing tv_content, for instance, is reported
    // after the first four checks pass.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
