/*
 * Wires FansGroupRankActivity's views and clicks. The constructor looks up each required view in
 * source and stores the two tab texts, refresh layout, list and empty layout on the activity. It
 * routes clicks on both tabs and the back button to onViewClick. unbind reverses this once,
 * clearing the activity's fields and the three click listeners; a second call throws.
 */
package com.qz.video.activity_new;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view_new.EmptyLayout;
import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FansGroupRankActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, so a null target marks the bindings as already released.
   */
  private FansGroupRankActivity target;

  /**
   * Click targets are kept only so unbind can detach their listeners.
   */
  private View backView;

  private View monthRankView;

  private View totalRankView;

  @UiThread
  public FansGroupRankActivity_ViewBinding(final FansGroupRankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the message names the field and
    // method.
    view = Utils.findRequiredView(source, R.id.tv_month_rank, "field 'tvMonthRank' and method 'onViewClick'");
    target.tvMonthRank = Utils.castView(view, R.id.tv_month_rank, "field 'tvMonthRank'", AppCompatTextView.class);
    monthRankView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_total_rank, "field 'tvTotalRank' and method 'onViewClick'");
    target.tvTotalRank = Utils.castView(view, R.id.tv_total_rank, "field 'tvTotalRank'", AppCompatTextView.class);
    totalRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    // The back button has no field on the activity; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FansGroupRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any field, so a repeated unbind fails at the check above instead of
    // touching nulled views.
    this.target = null;

    target.tvMonthRank = null;
    target.tvTotalRank = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.emptyLayout = null;

    monthRankView.setOnClickListener(null);
    monthRankView = null;
    totalRankView.setOnClickListener(null);
    totalRankView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
