/*
 * Binds ContributorRankActivity's view fields from an inflated layout and routes taps on five
 * views to its onViewClick. The constructor assigns the fields, then looks up the click ids and
 * attaches a debouncing listener to each. unbind nulls every field, detaches the listeners and
 * empties clickViews, and may run only once.
 */
package com.qz.video.activity_new.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.ui.view.RiceRollContributorView;
import com.qz.video.view_new.EmptyLayout;
import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** ButterKnife binder of ContributorRankActivity: its @BindView fields and @OnClick views. */
public class ContributorRankActivity_ViewBinding implements Unbinder {
  private ContributorRankActivity target;

  /**
   * Sized by hand to match the five ids in the constructor; adding a sixth id there without
   * growing this array would throw ArrayIndexOutOfBoundsException at index 5.
   */
  private final View[] clickViews = new View[5];

  @UiThread
  public ContributorRankActivity_ViewBinding(final ContributorRankActivity target, View source) {
    this.target = target;
    target.backBtn = Utils.findRequiredViewAsType(source, R.id.iv_common_back, "field 'backBtn'", AppCompatImageView.class);
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'mTitleTv'", TextView.class);
    // Lookups without a class leave the view typed as a plain View, while the typed lookups throw
    // if the view has another class; any missing id throws with the quoted field name.
    target.titleLayout = Utils.findRequiredView(source, R.id.fl_common_title, "field 'titleLayout'");
    target.mRiceRollContributorView = Utils.findRequiredViewAsType(source, R.id.rice_roll_contributor_view, "field 'mRiceRollContributorView'", RiceRollContributorView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.rootLayout = Utils.findRequiredView(source, R.id.contribute_rank_content_layout, "field 'rootLayout'");
    target.dayTab = Utils.findRequiredViewAsType(source, R.id.tab_day, "field 'dayTab'", AppCompatTextView.class);
    target.weekTab = Utils.findRequiredViewAsType(source, R.id.tab_week, "field 'weekTab'", AppCompatTextView.class);
    target.yearTab = Utils.findRequiredViewAsType(source, R.id.tab_year, "field 'yearTab'", AppCompatTextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_contributor_rank, "field 'tvRank'", AppCompatTextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_contributor_value, "field 'tvValue'", AppCompatTextView.class);
    target.dayView = Utils.findRequiredView(source, R.id.index_0, "field 'dayView'");
    target.weekView = Utils.findRequiredView(source, R.id.index_1, "field 'weekView'");
    target.yearView = Utils.findRequiredView(source, R.id.index_2, "field 'yearView'");
    target.rankLayout = Utils.findRequiredViewAsType(source, R.id.rl_rank_layout, "field 'rankLayout'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    target.spikeCB = Utils.findRequiredViewAsType(source, R.id.spikeCheck, "field 'spikeCB'", AppCompatCheckBox.class);
    // The clickable tabs are tab_0 to tab_2, not the tab_day, tab_week and tab_year text fields;
    // spikeCheck and iv_common_back are both bound as fields and clickable.
    int[] ids = {R.id.tab_0, R.id.tab_1, R.id.tab_2, R.id.spikeCheck, R.id.iv_common_back};
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClick'");
      // DebouncingOnClickListener ignores further taps until a reset it posts on the main thread
      // has run, so a double tap calls onViewClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onViewClick(clicked);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field and then clearing it makes a second unbind throw instead of running again.
    ContributorRankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.backBtn = null;
    target.mTitleTv = null;
    target.titleLayout = null;
    target.mRiceRollContributorView = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.rootLayout = null;
    target.dayTab = null;
    target.weekTab = null;
    target.yearTab = null;
    target.tvRank = null;
    target.tvValue = null;
    target.dayView = null;
    target.weekView = null;
    target.yearView = null;
    target.rankLayout = null;
    target.emptyLayout = null;
    target.spikeCB = null;
    // Each listener is removed and its slot nulled, so neither the views nor this binder keep
    // references to the activity or its old views.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
