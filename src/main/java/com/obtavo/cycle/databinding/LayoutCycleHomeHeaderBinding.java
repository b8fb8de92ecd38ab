/*
 * Binds the topic header: the cover, icon, title, description and count views, plus a group that
 * changes the visibility of several of them at once. There is no inflate, so bind wraps a root
 * already inflated elsewhere, such as the header included in ActivityCycleHomeBinding. The private
 * constructor resolves each view by id within that root.
 */
package com.obtavo.cycle.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.obtavo.cycle.R;

/** Views of layout_cycle_home_header: the topic's cover, icon, title, count and description. */
public final class LayoutCycleHomeHeaderBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView ivBg;
  @NonNull public final ImageView ivCycle;
  @NonNull public final TextView tvHeaderTitle;
  @NonNull public final TextView tvHeaderDesc;
  @NonNull public final TextView tvHeaderNum;
  @NonNull public final Group headerGroup;

  private LayoutCycleHomeHeaderBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.ivBg = rootView.findViewById(R.id.iv_bg);
    this.ivCycle = rootView.findViewById(R.id.iv_cycle);
    this.tvHeaderTitle = rootView.findViewById(R.id.tv_header_title);
    this.tvHeaderDesc = rootView.findViewById(R.id.tv_header_desc);
    this.tvHeaderNum = rootView.findViewById(R.id.tv_header_num);
    // As a ConstraintLayout Group, headerGroup applies its visibility to each view it references.
    this.headerGroup = rootView.findViewById(R.id.header_group);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCycleHomeHeaderBinding bind(@NonNull View rootView) {
    // A root that is not a ConstraintLayout throws ClassCastException.
    return new LayoutCycleHomeHeaderBinding((ConstraintLayout) rootView);
  }
}
