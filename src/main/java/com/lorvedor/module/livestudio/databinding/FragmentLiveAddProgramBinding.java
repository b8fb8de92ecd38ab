/*
 * Holds typed references to the views of the live add-program layout. Both inflate overloads load
 * that layout and pass its root to bind, which can also be used on a view inflated elsewhere. bind
 * checks eight child ids in order and stops at the first missing one with a NullPointerException
 * carrying its resource name; otherwise it returns a holder whose final fields are all non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class FragmentLiveAddProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final ImageView ivAddIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final AppCompatEditText tvEditor;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ConstraintLayout viewRoot;

  private FragmentLiveAddProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull ImageView ivAddIcon,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rlRoot, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull AppCompatEditText tvEditor, @NonNull TextView tvTip,
      @NonNull ConstraintLayout viewRoot) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.ivAddIcon = ivAddIcon;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvEditor = tvEditor;
    this.tvTip = tvTip;
    this.viewRoot = viewRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAddProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAddProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when a parent is given: the parent only supplies layout
    // params, and addView below attaches the root, which needs parent to be non-null.
    View root = inflater.inflate(LiveStudioLayouts.fragment_live_add_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAddProgramBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this block with id still set to the missing view's id; only a
    // full set of lookups reaches the return inside.
    missingId: {
      id = LiveStudioIds.btn_add;
      AppCompatTextView btnAdd = rootView.findViewById(id);
      if (btnAdd == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_add_icon;
      ImageView ivAddIcon = rootView.findViewById(id);
      if (ivAddIcon == null) {
        break missingId;
      }

      id = LiveStudioIds.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = LiveStudioIds.rl_root;
      FrameLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Declared as AppCompatEditText, so the view with this id must be one or a subclass, or the
      // assignment fails with ClassCastException.
      id = LiveStudioIds.tv_editor;
      AppCompatEditText tvEditor = rootView.findViewById(id);
      if (tvEditor == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      // viewRoot is the cast root, not a looked-up child, so the root of the layout must be a
      // ConstraintLayout.
      ConstraintLayout viewRoot = (ConstraintLayout) rootView;

      return new FragmentLiveAddProgramBinding((ConstraintLayout) rootView, btnAdd, ivAddIcon,
          recyclerView, rlRoot, tvCancel, tvConfirm, tvEditor, tvTip, viewRoot);
    }
    // Example: if tv_cancel is absent, id holds tv_cancel's value and the message ends with its
    // full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
