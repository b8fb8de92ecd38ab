/*
 * Wraps the more-activity fragment layout, whose children include a Guideline, a web view, a
 * refresh layout and a RecyclerView. inflate loads the layout and hands the root to bind. bind
 * looks up seven children by id in a fixed order; the first one absent throws a
 * NullPointerException naming it, and otherwise all seven are stored in final fields of a new
 * holder.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.brivatix.ui.view.FuroImageButton;
import com.talteren.bridge.dialog.agentweb.EVWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentLiveMoreAcrivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final FuroImageButton ivGameClose;

  @NonNull
  public final ConstraintLayout layoutGameContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvRecommend;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final EVWebView webView;

  private FragmentLiveMoreAcrivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLine, @NonNull FuroImageButton ivGameClose,
      @NonNull ConstraintLayout layoutGameContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvRecommend, @NonNull TextView tvTip, @NonNull EVWebView webView) {
    this.rootView = rootView;
    this.guideLine = guideLine;
    this.ivGameClose = ivGameClose;
    this.layoutGameContainer = layoutGameContainer;
    this.refreshLayout = refreshLayout;
    this.rvRecommend = rvRecommend;
    this.tvTip = tvTip;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMoreAcrivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root comes back detached and without layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMoreAcrivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent supplies layout params while attach stays false; attaching happens in
    // the next step, which needs a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.fragment_live_more_acrivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMoreAcrivityBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup being tried, so the exception after the block can name the
    // missing view.
    int id;
    missingId: {
      id = LiveStudioIds.guide_line;
      // A Guideline is a View as well, so it is found and required like the others; findViewById
      // returns null if no view in the tree has this id.
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_game_close;
      FuroImageButton ivGameClose = rootView.findViewById(id);
      if (ivGameClose == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_game_container;
      ConstraintLayout layoutGameContainer = rootView.findViewById(id);
      if (layoutGameContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.refresh_layout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = LiveStudioIds.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = LiveStudioIds.web_view;
      // Last required lookup; past this check all seven fields are non-null.
      EVWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // This cast is the only check on the root's type: a root that is not a ConstraintLayout
      // throws ClassCastException here, not the NullPointerException below.
      return new FragmentLiveMoreAcrivityBinding((ConstraintLayout) rootView, guideLine,
          ivGameClose, layoutGameContainer, refreshLayout, rvRecommend, tvTip, webView);
    }
    // Reached only through a break. For example, with refresh_layout absent, id holds its value
    // and the message gives its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
