/*
 * Wires MyFansGroupActivity's views and clicks. The constructor looks up the two tab labels, the
 * refresh layout, both lists and the empty layout by id in the source view and stores them in the
 * activity's fields. Clicks on the tabs and the back view go to onViewClick through debouncing
 * listeners, and those three views are kept for later. unbind clears the fields, detaches the
 * listeners, and can succeed only once.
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

public class MyFansGroupActivity_ViewBinding implements Unbinder {
  private MyFansGroupActivity target;

  private View viewCommonBack;

  private View viewJoinGroups;

  private View viewMineGroup;

  @UiThread
  public MyFansGroupActivity_ViewBinding(final MyFansGroupActivity target, View source) {
    this.target = target;

    View view;
    // Each tab view is bound to both a field and the click handler, and is kept in a field so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_join_groups, "field 'tvJoinGroup' and method 'onViewClick'");
    target.tvJoinGroup = Utils.castView(view, R.id.tv_join_groups, "field 'tvJoinGroup'", AppCompatTextView.class);
    viewJoinGroups = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mine_group, "field 'tvMineGroup' and method 'onViewClick'");
    target.tvMineGroup = Utils.castView(view, R.id.tv_mine_group, "field 'tvMineGroup'", AppCompatTextView.class);
    viewMineGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, naming the field in its message.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.JoinRecycler_view, "field 'recyclerView'", RecyclerView.class);
    target.MineRecyclerView = Utils.findRequiredViewAsType(source, R.id.MineRecycler_view, "field 'MineRecyclerView'", RecyclerView.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", EmptyLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
    viewCommonBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFansGroupActivity target = this.target;
    // A second call throws; target is nulled right after the check so that holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvJoinGroup = null;
    target.tvMineGroup = null;
    target.mRefreshLayout = null;
    target.recyclerView = null;
    target.MineRecyclerView = null;
    target.emptyLayout = null;

    // The listeners capture the activity, so they are removed along with the stored views.
    viewJoinGroups.setOnClickListener(null);
    viewJoinGroups = null;
    viewMineGroup.setOnClickListener(null);
    viewMineGroup = null;
    viewCommonBack.setOnClickListener(null);
    viewCommonBack = null;
  }
}
