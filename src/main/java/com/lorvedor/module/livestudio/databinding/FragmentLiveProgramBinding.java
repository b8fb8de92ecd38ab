/*
 * Gives final references to the four child views of the live program layout, an ImageView, a
 * LinearLayout, a RecyclerView and a TextView, under a ConstraintLayout root. The inflate
 * overloads create the hierarchy and pass it to bind. bind looks up each id in a fixed order and
 * builds an instance only when none is missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * 直播节目页面 视图绑定类
 */
public final class FragmentLiveProgramBinding implements ViewBinding {

  
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final LinearLayout llDrag;

  @NonNull
  public final RecyclerView rvProgram;

  @NonNull
  public final TextView tvEdit;

  private FragmentLiveProgramBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEdit,
      @NonNull LinearLayout llDrag, @NonNull RecyclerView rvProgram, @NonNull TextView tvEdit) {
    this.rootView = rootView;
    this.ivEdit = ivEdit;
    this.llDrag = llDrag;
    this.rvProgram = rvProgram;
    this.tvEdit = tvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters, and attaching happens through the explicit
    // addView below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(LiveStudioLayouts.fragment_live_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveProgramBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // id follows the current lookup, so a break leaves it at the missing view. For example, with
    // rv_program absent, iv_edit and ll_drag are found and the message names rv_program.
    missingId: {
      id = LiveStudioIds.iv_edit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = LiveStudioIds.ll_drag;
      LinearLayout llDrag = rootView.findViewById(id);
      if (llDrag == null) {
        break missingId;
      }

      id = LiveStudioIds.rv_program;
      RecyclerView rvProgram = rootView.findViewById(id);
      if (rvProgram == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. If it is not, a ClassCastException is
      // thrown after all four lookups have succeeded.
      return new FragmentLiveProgramBinding((ConstraintLayout) rootView, ivEdit, llDrag, rvProgram,
          tvEdit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
