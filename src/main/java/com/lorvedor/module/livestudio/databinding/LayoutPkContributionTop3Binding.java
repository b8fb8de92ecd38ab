/*
 * Binds layout_pk_contribution_top_3, a LinearLayout containing three item views, each wrapped in
 * its own LayoutPkContributionTop3ItemBinding. The only entry point is the three-argument inflate,
 * which builds the tree and lets the constructor bind the three slots in order.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.R;

/** View binding of layout_pk_contribution_top_3 (the podium of the first three supporters). */
public final class LayoutPkContributionTop3Binding implements ViewBinding {
  private final LinearLayout rootView;
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop1;
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop2;
  public final LayoutPkContributionTop3ItemBinding layoutContributionItemTop3;

  private LayoutPkContributionTop3Binding(LinearLayout rootView) {
    this.rootView = rootView;
    // Each slot is found by id in this tree and handed to the item binding's bind, so the three
    // sub-bindings wrap views of this tree rather than newly inflated ones.
    this.layoutContributionItemTop1 = LayoutPkContributionTop3ItemBinding.bind(rootView.findViewById(R.id.layout_contribution_item_top_1));
    this.layoutContributionItemTop2 = LayoutPkContributionTop3ItemBinding.bind(rootView.findViewById(R.id.layout_contribution_item_top_2));
    this.layoutContributionItemTop3 = LayoutPkContributionTop3ItemBinding.bind(rootView.findViewById(R.id.layout_contribution_item_top_3));
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static LayoutPkContributionTop3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only supplies layout params; when attachToParent is true,
    // addView needs a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.layout_pk_contribution_top_3, parent, false);
    if (attachToParent) parent.addView(root);
    return new LayoutPkContributionTop3Binding((LinearLayout) root);
  }
}
