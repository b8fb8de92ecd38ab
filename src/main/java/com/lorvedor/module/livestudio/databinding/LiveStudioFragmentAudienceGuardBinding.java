/*
 * Binds the guard panel layout, rooted in a LinearLayout, to twenty-six public view fields so
 * callers never walk the tree themselves. Control runs from either inflate overload through bind
 * into the private constructor, which does every id lookup exactly once. After that, the fields
 * and getRoot only return stored references. The one-argument inflate passes a null parent, so its
 * root is built without a parent's layout params. bind also accepts a tree inflated elsewhere,
 * provided its root is a LinearLayout and each id names a view of the matching field's type.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.view.AvatarStackView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of live_studio_fragment_audience_guard. */
public final class LiveStudioFragmentAudienceGuardBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView icAnchorLogo;
  @NonNull public final TextView tvAnchorName;
  @NonNull public final ImageView ivQuestionGuard;
  @NonNull public final ImageView ivGuardComing;
  @NonNull public final TextView tvGuardComing1;
  @NonNull public final TextView lookMore;
  @NonNull public final AvatarStackView guardList;
  @NonNull public final TextView tvGuardCount;
  @NonNull public final ImageView openGuardImage;
  @NonNull public final TextView tvFigureMyLoveLevel;
  @NonNull public final ProgressBar homeProgress;
  @NonNull public final ImageView ivMax;
  @NonNull public final TextView tvLoveLevelNeedToUpgrade;
  @NonNull public final RecyclerView optionRecycler;
  @NonNull public final FrameLayout layoutGuidePrivilegeContainer;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final LinearLayout groupGuardPrivilege;
  @NonNull public final TextView tvGuardPrivilegeDefault;
  @NonNull public final TextView tvUpgradeGuardPrivilege;
  @NonNull public final TextView tvUpdateGradeTip;
  @NonNull public final LinearLayout layoutOpenGuardContainer;
  @NonNull public final TextView btnOpenGuard;
  @NonNull public final TextView btnOpenGuardDatePriceHint;
  @NonNull public final LinearLayout layoutUpdateGuardContainer;
  @NonNull public final TextView btnUpdateGrade;
  @NonNull public final TextView btnUpdateGuardDatePriceHint;

  /**
   * findViewById is generic, so each assignment casts to the field's declared type. If a view's
   * class changes in the layout, for example a TextView becoming an ImageView, and its field here
   * is left unchanged, binding fails with ClassCastException.
   */
  private LiveStudioFragmentAudienceGuardBinding(@NonNull View root) {
    // Only the root is cast explicitly, and any root that is not a LinearLayout fails at this
    // step.
    this.rootView = (LinearLayout) root;
    this.icAnchorLogo = root.findViewById(LiveStudioIds.ic_anchor_logo);
    this.tvAnchorName = root.findViewById(LiveStudioIds.tv_anchor_name);
    this.ivQuestionGuard = root.findViewById(LiveStudioIds.iv_question_guard);
    this.ivGuardComing = root.findViewById(LiveStudioIds.iv_guard_coming);
    this.tvGuardComing1 = root.findViewById(LiveStudioIds.tv_guard_coming1);
    this.lookMore = root.findViewById(LiveStudioIds.look_more);
    this.guardList = root.findViewById(LiveStudioIds.guard_list);
    this.tvGuardCount = root.findViewById(LiveStudioIds.tv_guard_count);
    this.openGuardImage = root.findViewById(LiveStudioIds.open_guard_image);
    this.tvFigureMyLoveLevel = root.findViewById(LiveStudioIds.tv_figure_my_love_level);
    this.homeProgress = root.findViewById(LiveStudioIds.home_progress);
    this.ivMax = root.findViewById(LiveStudioIds.iv_max);
    this.tvLoveLevelNeedToUpgrade = root.findViewById(LiveStudioIds.tv_love_level_need_to_upgrade);
    this.optionRecycler = root.findViewById(LiveStudioIds.option_recycler);
    this.layoutGuidePrivilegeContainer = root.findViewById(LiveStudioIds.layout_guide_privilege_container);
    this.recyclerView = root.findViewById(LiveStudioIds.recycler_view);
    this.groupGuardPrivilege = root.findViewById(LiveStudioIds.group_guard_privilege);
    this.tvGuardPrivilegeDefault = root.findViewById(LiveStudioIds.tv_guard_privilege_default);
    this.tvUpgradeGuardPrivilege = root.findViewById(LiveStudioIds.tv_upgrade_guard_privilege);
    this.tvUpdateGradeTip = root.findViewById(LiveStudioIds.tv_update_grade_tip);
    this.layoutOpenGuardContainer = root.findViewById(LiveStudioIds.layout_open_guard_container);
    this.btnOpenGuard = root.findViewById(LiveStudioIds.btn_open_guard);
    this.btnOpenGuardDatePriceHint = root.findViewById(LiveStudioIds.btn_open_guard_date_price_hint);
    this.layoutUpdateGuardContainer = root.findViewById(LiveStudioIds.layout_update_guard_container);
    this.btnUpdateGrade = root.findViewById(LiveStudioIds.btn_update_grade);
    this.btnUpdateGuardDatePriceHint = root.findViewById(LiveStudioIds.btn_update_guard_date_price_hint);
  }

  /**
   * Returns the same LinearLayout the fields were looked up in, typed more narrowly than the View
   * that ViewBinding declares.
   */
  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static LiveStudioFragmentAudienceGuardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachRoot is false, so the parent only lends layout params to the new root. Attaching
    // happens through addView just below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_fragment_audience_guard, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Delegates with a null parent and no attach, so the caller decides later where the root goes.
   */
  @NonNull public static LiveStudioFragmentAudienceGuardBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  /**
   * Wraps an existing tree without inflating or attaching anything; the whole cost is the id
   * lookups in the constructor.
   */
  @NonNull public static LiveStudioFragmentAudienceGuardBinding bind(@NonNull View rootView) { return new LiveStudioFragmentAudienceGuardBinding(rootView); }
}
