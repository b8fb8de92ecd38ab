/*
 * Inflates the layout LayoutIds.dialog_pk_rule, or wraps a tree already inflated from it, and
 * exposes the root and five child views as typed fields. The inflate overloads delegate to bind,
 * which checks that every view exists before the constructor is called. A returned binding
 * therefore never holds a null field.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import lib.res.view.ids.LayoutIds;
import lib.res.view.ids.ViewIds;

public final class DialogPkRuleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final AppCompatTextView tvRule;

  @NonNull
  public final ImageView tvTitle;

  private DialogPkRuleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull AppCompatImageView ivClose, @NonNull ConstraintLayout layoutContainer,
      @NonNull AppCompatTextView tvRule, @NonNull ImageView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.layoutContainer = layoutContainer;
    this.tvRule = tvRule;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPkRuleBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the inflated root detached. A caller that wants it in a hierarchy must add getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, is used only to turn the root's layout attributes into layout
    // parameters for that parent. The root is not attached by this call.
    View root = inflater.inflate(LayoutIds.dialog_pk_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkRuleBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // Five lookups run in the order iv_bg, iv_close, layout_container, tv_rule, tv_title, and the
    // first absent view ends the block. If both iv_close and tv_rule are missing, only iv_close is
    // reported.
    missingId: {
      id = ViewIds.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = ViewIds.iv_close;
      AppCompatImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.layout_container;
      ConstraintLayout layoutContainer = rootView.findViewById(id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = ViewIds.tv_rule;
      AppCompatTextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      ImageView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This line is reached only after all five checks pass, and the root must be a
      // ConstraintLayout for the cast to succeed.
      return new DialogPkRuleBinding((ConstraintLayout) rootView, ivBg, ivClose, layoutContainer,
          tvRule, tvTitle);
    }
    // id still holds the failed lookup, so getResourceName yields a name of the form
    // package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
