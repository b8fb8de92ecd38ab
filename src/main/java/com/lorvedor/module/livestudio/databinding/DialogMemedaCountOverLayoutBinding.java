/*
 * Gives typed access to the ConstraintLayout root of the dialog_memeda_count_over_layout layout
 * and to its five children: one image view and four text views. Callers get an instance either
 * from inflate or from bind on an existing view; both routes end in bind. bind checks the five IDs
 * in a fixed order and either returns the binding or throws, naming the missing view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class DialogMemedaCountOverLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFreeGiftPlaceholder;

  @NonNull
  public final AppCompatTextView tvAwardHint;

  @NonNull
  public final AppCompatTextView tvGiftConfirm;

  @NonNull
  public final AppCompatTextView tvGiftDesc;

  @NonNull
  public final AppCompatTextView tvGiftGet;

  private DialogMemedaCountOverLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFreeGiftPlaceholder, @NonNull AppCompatTextView tvAwardHint,
      @NonNull AppCompatTextView tvGiftConfirm, @NonNull AppCompatTextView tvGiftDesc,
      @NonNull AppCompatTextView tvGiftGet) {
    this.rootView = rootView;
    this.ivFreeGiftPlaceholder = ivFreeGiftPlaceholder;
    this.tvAwardHint = tvAwardHint;
    this.tvGiftConfirm = tvGiftConfirm;
    this.tvGiftDesc = tvGiftDesc;
    this.tvGiftGet = tvGiftGet;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMemedaCountOverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating without a parent. With no parent, the root's layout
    // parameters are not resolved against any container, so the caller supplies them when adding
    // the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemedaCountOverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LiveStudioLayouts.dialog_memeda_count_over_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView. A missing child still throws, but by then the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static DialogMemedaCountOverLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    missingId: {
      // The order matters only for reporting: if several views are absent, the exception names
      // ivFreeGiftPlaceholder's ID, because it is checked first.
      id = LiveStudioIds.iv_free_gift_placeholder;
      AppCompatImageView ivFreeGiftPlaceholder = rootView.findViewById(id);
      if (ivFreeGiftPlaceholder == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_award_hint;
      AppCompatTextView tvAwardHint = rootView.findViewById(id);
      if (tvAwardHint == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_gift_confirm;
      AppCompatTextView tvGiftConfirm = rootView.findViewById(id);
      if (tvGiftConfirm == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_gift_desc;
      AppCompatTextView tvGiftDesc = rootView.findViewById(id);
      if (tvGiftDesc == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_gift_get;
      AppCompatTextView tvGiftGet = rootView.findViewById(id);
      if (tvGiftGet == null) {
        break missingId;
      }

      return new DialogMemedaCountOverLayoutBinding((ConstraintLayout) rootView,
          ivFreeGiftPlaceholder, tvAwardHint, tvGiftConfirm, tvGiftDesc, tvGiftGet);
    }
    // getResourceName turns the numeric ID into a resource name for the message. It throws
    // Resources.NotFoundException if the ID is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
