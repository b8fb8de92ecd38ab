/*
 * Binds a layout that is inflated straight into its parent. The parent itself serves as the
 * binding root, and the two text views are found by searching it.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binds the views of layout_auto_sign_hint_view (a merge layout inflated into its parent). */
public final class LayoutAutoSignHintViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvRewardAcceptValue;

  @NonNull
  public final TextView tvToTaskCenter;

  private LayoutAutoSignHintViewBinding(@NonNull View rootView,
      @NonNull TextView tvRewardAcceptValue, @NonNull TextView tvToTaskCenter) {
    this.rootView = rootView;
    this.tvRewardAcceptValue = tvRewardAcceptValue;
    this.tvToTaskCenter = tvToTaskCenter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAutoSignHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate with a non-null parent attaches the inflated content to parent.
    // That is why getRoot returns parent rather than a new view.
    inflater.inflate(R.layout.layout_auto_sign_hint_view, parent);
    return new LayoutAutoSignHintViewBinding(parent,
        parent.findViewById(R.id.tvRewardAcceptValue), parent.findViewById(R.id.tvToTaskCenter));
  }
}
