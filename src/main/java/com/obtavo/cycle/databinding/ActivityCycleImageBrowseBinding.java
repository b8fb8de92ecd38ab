/*
 * Binds the author page layout: a top bar with the avatar, badges, name, follow and more buttons,
 * and a refreshable list of posts. The static inflate builds the layout and passes its
 * LinearLayout root to the private constructor, which resolves each child by id once. The fields
 * are final, so they stay tied to that root for the life of the binding.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obtavo.cycle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of activity_cycle_image_browse: the author bar and the list of the author's posts. */
public final class ActivityCycleImageBrowseBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivCertify;
  @NonNull public final ImageView ivLevel;
  @NonNull public final ImageView ivMore;
  @NonNull public final ImageView ivNoble;
  @NonNull public final SmartRefreshLayout refreshView;
  @NonNull public final RecyclerView rvCycle;
  @NonNull public final TextView tvFollow;
  @NonNull public final TextView tvInfo;
  @NonNull public final TextView tvName;

  /**
   * Every id named here must exist in activity_cycle_image_browse with the view type of its field.
   */
  private ActivityCycleImageBrowseBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.ivCertify = rootView.findViewById(R.id.iv_certify);
    this.ivLevel = rootView.findViewById(R.id.iv_level);
    this.ivMore = rootView.findViewById(R.id.iv_more);
    this.ivNoble = rootView.findViewById(R.id.iv_noble);
    this.refreshView = rootView.findViewById(R.id.refresh_view);
    this.rvCycle = rootView.findViewById(R.id.rv_cycle);
    this.tvFollow = rootView.findViewById(R.id.tv_follow);
    this.tvInfo = rootView.findViewById(R.id.tv_info);
    this.tvName = rootView.findViewById(R.id.tv_name);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleImageBrowseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only shapes the root's LayoutParams. The root is added to the parent
    // afterwards, and only when attachToParent is true, which then also requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_cycle_image_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ActivityCycleImageBrowseBinding((LinearLayout) root);
  }
}
