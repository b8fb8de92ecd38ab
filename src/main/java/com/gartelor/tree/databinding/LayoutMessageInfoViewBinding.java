/*
 * Binds an existing view whose root must be a FrameLayout and exposes its rtView text. bind casts
 * the view and looks up the child in one step.
 */
package com.gartelor.tree.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binds the views of layout_message_info_view (the hint row of the message tab). */
public final class LayoutMessageInfoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView rtView;

  private LayoutMessageInfoViewBinding(@NonNull FrameLayout rootView, @NonNull TextView rtView) {
    this.rootView = rootView;
    this.rtView = rtView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMessageInfoViewBinding bind(@NonNull View rootView) {
    // A root of another type throws ClassCastException here. A missing rtView is passed on as null
    // without a check.
    return new LayoutMessageInfoViewBinding((FrameLayout) rootView, rootView.findViewById(R.id.rtView));
  }
}
