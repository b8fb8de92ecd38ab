/*
 * Exposes the six views of the money-not-enough dialog as typed fields on a ConstraintLayout root.
 * inflate creates the tree, adds it to a parent only if asked, and passes the root to bind. bind
 * finds each child by id in a fixed order and calls the private constructor only when none is
 * null; otherwise it throws a NullPointerException naming the first missing id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * 余额不足
 */
public final class LiveStudioDialogMoneyNotEnoughBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivHint;

  /**
   * A LinearLayoutCompat, so the layout element with this id must be one or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat layoutContentContainer;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvOk;

  private LiveStudioDialogMoneyNotEnoughBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivHint, @NonNull LinearLayoutCompat layoutContentContainer,
      @NonNull TextView tip, @NonNull TextView tvNo, @NonNull TextView tvNotice,
      @NonNull TextView tvOk) {
    this.rootView = rootView;
    this.ivHint = ivHint;
    this.layoutContentContainer = layoutContentContainer;
    this.tip = tip;
    this.tvNo = tvNo;
    this.tvNotice = tvNotice;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; with attachToParent true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_dialog_money_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogMoneyNotEnoughBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order: iv_hint, layout_content_container, tip, tv_no, tv_notice, tv_ok. For
    // example, if only tv_no and tv_ok are absent, the break happens at tv_no and that id is
    // reported.
    missingId: {
      id = LiveStudioIds.iv_hint;
      AppCompatImageView ivHint = rootView.findViewById(id);
      if (ivHint == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_content_container;
      LinearLayoutCompat layoutContentContainer = rootView.findViewById(id);
      if (layoutContentContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_no;
      TextView tvNo = rootView.findViewById(id);
      if (tvNo == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_notice;
      TextView tvNotice = rootView.findViewById(id);
      if (tvNotice == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_ok;
      TextView tvOk = rootView.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root of another type throws
      // ClassCastException.
      return new LiveStudioDialogMoneyNotEnoughBinding((ConstraintLayout) rootView, ivHint,
          layoutContentContainer, tip, tvNo, tvNotice, tvOk);
    }
    // Reached only by a break; getResourceName yields the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
