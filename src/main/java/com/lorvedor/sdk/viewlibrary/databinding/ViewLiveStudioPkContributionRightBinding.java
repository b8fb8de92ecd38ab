/*
 * Adds the right contribution layout's children to the given parent and binds that parent as root,
 * finding three image views and three TextViews, the latter named with Hint despite the iv prefix.
 * A missing id is not checked and leaves its field null.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout view_live_studio_pk_contribution_right. */
public final class ViewLiveStudioPkContributionRightBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView ivSupportRightNumber1;
  public final ImageView ivSupportRightNumber2;
  public final ImageView ivSupportRightNumber3;
  public final TextView ivSupportRightNumberHint1;
  public final TextView ivSupportRightNumberHint2;
  public final TextView ivSupportRightNumberHint3;

  private ViewLiveStudioPkContributionRightBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // Lookups run over everything the parent holds, so a view with the same id placed there
    // earlier can be picked up in place of the new one.
    this.ivSupportRightNumber1 = rootView.findViewById(R.id.iv_support_right_number_1);
    this.ivSupportRightNumber2 = rootView.findViewById(R.id.iv_support_right_number_2);
    this.ivSupportRightNumber3 = rootView.findViewById(R.id.iv_support_right_number_3);
    this.ivSupportRightNumberHint1 = rootView.findViewById(R.id.iv_support_right_number_hint_1);
    this.ivSupportRightNumberHint2 = rootView.findViewById(R.id.iv_support_right_number_hint_2);
    this.ivSupportRightNumberHint3 = rootView.findViewById(R.id.iv_support_right_number_hint_3);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLiveStudioPkContributionRightBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // Inflating with parent attaches the new views first, which the constructor's lookups depend
    // on.
    inflater.inflate(R.layout.view_live_studio_pk_contribution_right, parent);
    // A parent that is not a ConstraintLayout throws ClassCastException here.
    return new ViewLiveStudioPkContributionRightBinding((ConstraintLayout) parent);
  }
}
