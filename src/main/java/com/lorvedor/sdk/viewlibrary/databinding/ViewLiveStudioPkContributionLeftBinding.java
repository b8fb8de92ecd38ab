/*
 * Inflates the left contribution layout into the given parent and binds that parent as root,
 * looking up three image views and three text views beneath it. The fields ending in Hint are
 * TextViews although they share the iv prefix. No lookup is null-checked.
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

/** Views of layout view_live_studio_pk_contribution_left. */
public final class ViewLiveStudioPkContributionLeftBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView ivSupportLeftNumber1;
  public final ImageView ivSupportLeftNumber2;
  public final ImageView ivSupportLeftNumber3;
  public final TextView ivSupportLeftNumberHint1;
  public final TextView ivSupportLeftNumberHint2;
  public final TextView ivSupportLeftNumberHint3;

  private ViewLiveStudioPkContributionLeftBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // findViewById searches the parent's whole subtree, so if the parent already holds another
    // view with one of these ids, that view may be bound instead.
    this.ivSupportLeftNumber1 = rootView.findViewById(R.id.iv_support_left_number_1);
    this.ivSupportLeftNumber2 = rootView.findViewById(R.id.iv_support_left_number_2);
    this.ivSupportLeftNumber3 = rootView.findViewById(R.id.iv_support_left_number_3);
    this.ivSupportLeftNumberHint1 = rootView.findViewById(R.id.iv_support_left_number_hint_1);
    this.ivSupportLeftNumberHint2 = rootView.findViewById(R.id.iv_support_left_number_hint_2);
    this.ivSupportLeftNumberHint3 = rootView.findViewById(R.id.iv_support_left_number_hint_3);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLiveStudioPkContributionLeftBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.view_live_studio_pk_contribution_left, parent);
    // The parent must be a ConstraintLayout, or the cast throws ClassCastException.
    return new ViewLiveStudioPkContributionLeftBinding((ConstraintLayout) parent);
  }
}
