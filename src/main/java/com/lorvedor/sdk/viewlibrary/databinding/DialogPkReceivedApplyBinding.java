/*
 * Exposes the seven child views of the dialog_pk_received_apply layout, including two Material
 * ShapeableImageView instances, through a holder whose root is a ConstraintLayout. The inflate
 * overloads create the tree and end in bind. bind looks up btn_agree, btn_refuse, iv_avatar,
 * iv_bg, nickname, tv_top_bg and view_bottom_bg in that order. It constructs the holder only if
 * all seven exist, and otherwise throws naming the first absent id.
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

public final class DialogPkReceivedApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAgree;

  @NonNull
  public final AppCompatTextView btnRefuse;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ShapeableImageView ivBg;

  @NonNull
  public final AppCompatTextView nickname;

  @NonNull
  public final AppCompatImageView tvTopBg;

  @NonNull
  public final View viewBottomBg;

  private DialogPkReceivedApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAgree, @NonNull AppCompatTextView btnRefuse,
      @NonNull ShapeableImageView ivAvatar, @NonNull ShapeableImageView ivBg,
      @NonNull AppCompatTextView nickname, @NonNull AppCompatImageView tvTopBg,
      @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnRefuse = btnRefuse;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.nickname = nickname;
    this.tvTopBg = tvTopBg;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkReceivedApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkReceivedApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater here. The root is added below only when
    // attachToParent is true, and that path requires a non-null parent.
    View root = inflater.inflate(LayoutIds.dialog_pk_received_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkReceivedApplyBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported.
    int id;
    missingId: {
      id = ViewIds.btn_agree;
      AppCompatTextView btnAgree = rootView.findViewById(id);
      if (btnAgree == null) {
        break missingId;
      }

      id = ViewIds.btn_refuse;
      AppCompatTextView btnRefuse = rootView.findViewById(id);
      if (btnRefuse == null) {
        break missingId;
      }

      id = ViewIds.iv_avatar;
      // findViewById is generic, so a view with this id that is not a ShapeableImageView fails
      // with ClassCastException here, not with the missing-view exception.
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

      id = ViewIds.tv_top_bg;
      AppCompatImageView tvTopBg = rootView.findViewById(id);
      if (tvTopBg == null) {
        break missingId;
      }

      id = ViewIds.view_bottom_bg;
      // Looked up as a plain View, so any view class with this id passes; only its absence fails
      // the check.
      View viewBottomBg = rootView.findViewById(id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // All seven lookups succeeded. The cast requires the view passed to bind to be a
      // ConstraintLayout.
      return new DialogPkReceivedApplyBinding((ConstraintLayout) rootView, btnAgree, btnRefuse,
          ivAvatar, ivBg, nickname, tvTopBg, viewBottomBg);
    }
    // id was last set to the failing lookup's constant. For example, if only nickname is missing,
    // the first four checks pass and the message names nickname's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
