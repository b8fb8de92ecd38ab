/*
 * Inflates activity_cycle_choose and looks up its title bar, refresh layout and topic list by id,
 * keeping them as fields next to the root LinearLayout. Both inflate overloads end in bind, which
 * casts the root and runs the lookups.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obtavo.cycle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talteren.bridge.view.TitleBar;

/** Views of activity_cycle_choose: title bar and the refreshable topic list. */
public final class ActivityCycleChooseBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TitleBar ntb;
  @NonNull public final SmartRefreshLayout refreshView;
  @NonNull public final RecyclerView rvCycle;

  private ActivityCycleChooseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ntb = rootView.findViewById(R.id.ntb);
    this.refreshView = rootView.findViewById(R.id.refresh_view);
    this.rvCycle = rootView.findViewById(R.id.rv_cycle);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleChooseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the binding is built from the layout's own root. It is
    // added to the parent afterwards only when asked.
    View root = inflater.inflate(R.layout.activity_cycle_choose, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCycleChooseBinding bind(@NonNull View rootView) {
    // The cast requires the layout's root to be a LinearLayout; any other root throws
    // ClassCastException.
    return new ActivityCycleChooseBinding((LinearLayout) rootView);
  }
}
