/*
 * Wraps an inflated layout whose ConstraintLayout root holds headCicle, ivUserHead and tvSeatNum,
 * and gives each a typed field. inflate creates the view tree and hands it to bind, which finds
 * the three children by ID in order and builds the binding. An instance exists only when all three
 * were found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AdapterGiftUserHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView headCicle;

  @NonNull
  public final CircleImageView ivUserHead;

  @NonNull
  public final AppCompatTextView tvSeatNum;

  private AdapterGiftUserHeadBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView headCicle, @NonNull CircleImageView ivUserHead,
      @NonNull AppCompatTextView tvSeatNum) {
    this.rootView = rootView;
    this.headCicle = headCicle;
    this.ivUserHead = ivUserHead;
    this.tvSeatNum = tvSeatNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterGiftUserHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterGiftUserHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the returned root is the layout's own view, then adds
    // it by hand. With attachToParent true the parent must be non-null, or addView throws
    // NullPointerException.
    View root = inflater.inflate(LiveStudioLayouts.adapter_gift_user_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterGiftUserHeadBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    // id holds the ID looked up most recently, so after a break it names the view that was not
    // found, for the message below.
    missingId: {
      id = LiveStudioIds.head_cicle;
      AppCompatTextView headCicle = rootView.findViewById(id);
      if (headCicle == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_user_head;
      CircleImageView ivUserHead = rootView.findViewById(id);
      if (ivUserHead == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_seat_num;
      AppCompatTextView tvSeatNum = rootView.findViewById(id);
      if (tvSeatNum == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other view type fails here with
      // ClassCastException, even when all three children exist.
      return new AdapterGiftUserHeadBinding((ConstraintLayout) rootView, headCicle, ivUserHead,
          tvSeatNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
