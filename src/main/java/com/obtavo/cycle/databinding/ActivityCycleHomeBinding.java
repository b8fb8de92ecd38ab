/*
 * Binds the topic home layout: a collapsing app bar with an included header, a notice row, a tab
 * indicator, a refresh container and a pager. Both inflate overloads and bind end in the private
 * constructor, which looks up each view by id once. The header gets its own binding built from the
 * included view, so its children are reached through header (for example header.ivBg) rather than
 * as fields of this class.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.obtavo.cycle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** Views of activity_cycle_home: collapsing header, notice, tabs, pages and the top bar. */
public final class ActivityCycleHomeBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final AppBarLayout appBar;
  @NonNull public final LayoutCycleHomeHeaderBinding header;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivMode;
  @NonNull public final ImageView ivPublish;
  @NonNull public final LinearLayout llNotice;
  @NonNull public final MagicIndicator magicIndicator;
  @NonNull public final SmartRefreshLayout refreshView;
  @NonNull public final TextView tvNotice;
  @NonNull public final TextView tvTitle;
  @NonNull public final ViewPager2 viewPager;

  private ActivityCycleHomeBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.appBar = rootView.findViewById(R.id.app_bar);
    // The view with id header is passed to LayoutCycleHomeHeaderBinding.bind, so it must exist and
    // be a ConstraintLayout. Its children are then looked up inside that subtree only.
    this.header = LayoutCycleHomeHeaderBinding.bind(rootView.findViewById(R.id.header));
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.ivMode = rootView.findViewById(R.id.iv_mode);
    this.ivPublish = rootView.findViewById(R.id.iv_publish);
    this.llNotice = rootView.findViewById(R.id.ll_notice);
    this.magicIndicator = rootView.findViewById(R.id.magic_indicator);
    this.refreshView = rootView.findViewById(R.id.refresh_view);
    this.tvNotice = rootView.findViewById(R.id.tv_notice);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout_ attributes, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCycleHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cycle_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind only casts the root to FrameLayout, so it also wraps a view inflated elsewhere from the
    // same layout.
    return bind(root);
  }

  @NonNull
  public static ActivityCycleHomeBinding bind(@NonNull View rootView) {
    return new ActivityCycleHomeBinding((FrameLayout) rootView);
  }
}
