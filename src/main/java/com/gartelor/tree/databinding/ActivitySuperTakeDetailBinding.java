/*
 * Wraps the activity_super_take_detail layout: a title bar, a refresh layout, a list and an
 * empty-state view, each found by id once in the constructor. Its single inflate hands parent and
 * attachToParent straight to LayoutInflater and builds the binding on the view the inflater
 * returns.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view_new.EmptyLayout;
import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.talteren.bridge.view.TitleBar;

/** Binding of activity_super_take_detail (the super-talk list). */
public final class ActivitySuperTakeDetailBinding implements ViewBinding {
  /**
   * Kept for getRoot; the fields below are found under it.
   */
  private final View rootView;
  public final TitleBar titleBar;
  public final SmartRefreshLayout smartRefreshLayout;
  public final RecyclerView recyclerView;
  public final EmptyLayout emptyLayout;

  /**
   * Each field is the first view under rootView with its id.
   */
  private ActivitySuperTakeDetailBinding(View rootView) {
    this.rootView = rootView;
    titleBar = rootView.findViewById(R.id.titleBar);
    smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
    recyclerView = rootView.findViewById(R.id.recyclerView);
    emptyLayout = rootView.findViewById(R.id.emptyLayout);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySuperTakeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return new ActivitySuperTakeDetailBinding(inflater.inflate(R.layout.activity_super_take_detail, parent, attachToParent));
  }
}
