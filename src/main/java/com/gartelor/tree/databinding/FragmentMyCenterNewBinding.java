/*
 * References the views of fragment_my_center_new, whose root is a RefreshView holding the profile
 * header, counters and labels, a task view, two option lists and a nested wallet row. inflate
 * creates the layout and passes the cast root to the constructor, which looks up each view by id.
 * The wallet row gets its own LayoutAccountBinding, built on the view with id layout_account. The
 * root is exposed twice, through getRoot and as refreshView.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.rockingzoo.R;

/** Binding of the mine tab (fragment_my_center_new). */
public final class FragmentMyCenterNewBinding implements ViewBinding {
  /**
   * Same object as refreshView.
   */
  @NonNull private final RefreshView rootView;
  /**
   * Set to the root itself rather than found by id, so callers can treat the root as the refresh
   * control.
   */
  @NonNull public final RefreshView refreshView;
  /**
   * A nested binding: the wallet views are reached through it, not directly on this class.
   */
  @NonNull public final LayoutAccountBinding layoutAccount;
  @NonNull public final ImageView mineSettings;
  @NonNull public final ImageView mineShare;
  @NonNull public final View ivVersionUpdataShow;
  @NonNull public final com.qz.video.view.MyUserPhoto myUserPhoto;
  @NonNull public final View reviewMask;
  @NonNull public final TextView tvName;
  @NonNull public final TextView nickReviewState;
  @NonNull public final com.qz.video.view.CertificationIconView iconVip;
  @NonNull public final TextView tvId;
  @NonNull public final TextView tvCopy;
  @NonNull public final TextView tvGender;
  @NonNull public final View viewGo;
  @NonNull public final ImageView ivCard;
  /**
   * A ConstraintLayout Group; changing its visibility changes that of every view it references.
   */
  @NonNull public final androidx.constraintlayout.widget.Group groupCard;
  @NonNull public final TextView tvFans;
  @NonNull public final TextView tvFollow;
  @NonNull public final TextView tvTrends;
  @NonNull public final TextView tvLevel;
  @NonNull public final TextView tvFansLabel;
  @NonNull public final TextView tvFollowLabel;
  @NonNull public final TextView tvTrendsLabel;
  @NonNull public final TextView tvLevelLabel;
  @NonNull public final com.qz.video.view.MineTaskView taskView;
  @NonNull public final RecyclerView rvOptionCommon;
  @NonNull public final RecyclerView rvOptionMore;

  /**
   * The root is cast before this call. Every lookup below searches root and its descendants and
   * takes the first view with the id, and the field's class fixes the cast.
   */
  private FragmentMyCenterNewBinding(@NonNull RefreshView root) {
    this.rootView = root;
    this.refreshView = root;
    // Lookups for the wallet views happen inside LayoutAccountBinding and are limited to the
    // layout_account view. An id repeated elsewhere on the page therefore does not match there.
    this.layoutAccount = new LayoutAccountBinding(root.findViewById(R.id.layout_account));
    this.mineSettings = root.findViewById(R.id.mine_settings);
    this.mineShare = root.findViewById(R.id.mine_share);
    this.ivVersionUpdataShow = root.findViewById(R.id.iv_version_updata_show);
    this.myUserPhoto = root.findViewById(R.id.my_user_photo);
    this.reviewMask = root.findViewById(R.id.review_mask);
    this.tvName = root.findViewById(R.id.tv_name);
    this.nickReviewState = root.findViewById(R.id.nick_review_state);
    this.iconVip = root.findViewById(R.id.icon_vip);
    this.tvId = root.findViewById(R.id.tv_id);
    this.tvCopy = root.findViewById(R.id.tv_copy);
    this.tvGender = root.findViewById(R.id.tv_gender);
    this.viewGo = root.findViewById(R.id.view_go);
    this.ivCard = root.findViewById(R.id.iv_card);
    this.groupCard = root.findViewById(R.id.group_card);
    this.tvFans = root.findViewById(R.id.tv_fans);
    this.tvFollow = root.findViewById(R.id.tv_follow);
    this.tvTrends = root.findViewById(R.id.tv_trends);
    this.tvLevel = root.findViewById(R.id.tv_level);
    this.tvFansLabel = root.findViewById(R.id.tv_fans_label);
    this.tvFollowLabel = root.findViewById(R.id.tv_follow_label);
    this.tvTrendsLabel = root.findViewById(R.id.tv_trends_label);
    this.tvLevelLabel = root.findViewById(R.id.tv_level_label);
    this.taskView = root.findViewById(R.id.task_view);
    this.rvOptionCommon = root.findViewById(R.id.rv_option_common);
    this.rvOptionMore = root.findViewById(R.id.rv_option_more);
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCenterNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the inflater returns this layout's root. The parent, if
    // given, only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_my_center_new, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) parent.addView(root);
    // The root must be a RefreshView, or the cast throws ClassCastException.
    return new FragmentMyCenterNewBinding((RefreshView) root);
  }

  /** The wallet row: levels, balance, coins, cash account. */
  public static final class LayoutAccountBinding implements ViewBinding {
    /**
     * The layout_account view given to the constructor; getRoot returns it.
     */
    @NonNull private final View rootView;
    @NonNull public final ImageView ivWealthLevel;
    @NonNull public final com.qz.video.view.level.UserLevelView ivUserLevel;
    @NonNull public final TextView tvBalance;
    @NonNull public final TextView tvCoin;
    @NonNull public final TextView viewCash;
    @NonNull public final ImageView ivBg2;
    @NonNull public final ImageView ivBg3;

    /**
     * Package-private, so only code in this package can build it. Each lookup is limited to root
     * and its descendants.
     */
    LayoutAccountBinding(@NonNull View root) {
      this.rootView = root;
      this.ivWealthLevel = root.findViewById(R.id.iv_wealth_level);
      this.ivUserLevel = root.findViewById(R.id.iv_user_level);
      this.tvBalance = root.findViewById(R.id.tv_balance);
      this.tvCoin = root.findViewById(R.id.tv_coin);
      this.viewCash = root.findViewById(R.id.view_cash);
      this.ivBg2 = root.findViewById(R.id.iv_bg2);
      this.ivBg3 = root.findViewById(R.id.iv_bg3);
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }
  }
}
