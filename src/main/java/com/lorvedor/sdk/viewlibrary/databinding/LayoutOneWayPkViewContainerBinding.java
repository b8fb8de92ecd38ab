/*
 * Looks up the child views of the one-way PK container layout by resource ID and holds each one in
 * a typed final field, so callers can reach them without their own findViewById calls. The static
 * inflate method attaches the layout to a given parent and then calls bind on that parent. bind
 * does the lookups in a fixed order and calls the private constructor only when every view is
 * found. A missing view makes bind throw a NullPointerException that names the resource of the
 * first missing ID. Once built, the object only hands out the stored references.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.pk.PkDuanWeiView;
import com.lorvedor.sdk.viewlibrary.view.PkBuffGroupView;
import com.lorvedor.sdk.viewlibrary.view.PkSingleProProgress;
import com.brivatix.resources.view.LocalSVGAPlayerView;

import lib.res.view.ids.LayoutIds;
import lib.res.view.ids.ViewIds;

import java.util.Objects;

/**
 * Instances come only from bind, directly or through inflate, so every public field holds a view
 * found under the root passed to bind.
 */
public final class LayoutOneWayPkViewContainerBinding implements ViewBinding {
  /**
   * The view passed to bind; when built through inflate this is the caller's parent group, not a
   * freshly created child.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so whatever view class sits at this ID passes the lookup without a
   * type constraint; the same holds for bg2.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  /**
   * Typed as the custom view class; findViewById is generic, so the cast happens at assignment in
   * bind and a different class at this ID fails there with ClassCastException.
   */
  @NonNull
  public final PkDuanWeiView dwView;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivOppositeAnchorLogo;

  @NonNull
  public final AppCompatImageView ivOurAnchorLogo;

  /**
   * The three numbered watcher head images are looked up one by one, and all three are required
   * even if a screen shows fewer.
   */
  @NonNull
  public final AppCompatImageView ivOurWatcherHeadImg1;

  @NonNull
  public final AppCompatImageView ivOurWatcherHeadImg2;

  @NonNull
  public final AppCompatImageView ivOurWatcherHeadImg3;

  @NonNull
  public final AppCompatImageView ivPkResultStatusOppositeHintView;

  @NonNull
  public final AppCompatImageView ivPkResultStatusOurHintView;

  /**
   * Unlike the other two result hint views this one is typed as a plain ImageView, so the layout
   * may use any ImageView subclass here.
   */
  @NonNull
  public final ImageView ivPkResultStatusTieHintView;

  /**
   * The three ConstraintLayout containers are bound like leaf views; their children are reached
   * through the fields above and below, not through these.
   */
  @NonNull
  public final ConstraintLayout layoutOurAnchorContainer;

  @NonNull
  public final ConstraintLayout layoutOurSupportHeadImgContainer;

  @NonNull
  public final ConstraintLayout layoutPkInfoContainer;

  /**
   * Left buff and debuff views share the PkBuffGroupView type but are separate required lookups.
   */
  @NonNull
  public final PkBuffGroupView leftBuffView;

  @NonNull
  public final PkBuffGroupView leftDebuffView;

  @NonNull
  public final AppCompatImageView leftSeat1;

  @NonNull
  public final ImageView pkBuffLzSingle;

  @NonNull
  public final ImageView pkBuffSgdSingle;

  @NonNull
  public final ImageView pkBuffYwSingle;

  @NonNull
  public final ImageView pkGiftBtSingle;

  /**
   * Bound by ID like the rest; any setup it needs is left to the caller.
   */
  @NonNull
  public final PkSingleProProgress pkSProgressSingle;

  /**
   * Holds the LocalSVGAPlayerView found at this ID; loading or playing anything is left to the
   * caller.
   */
  @NonNull
  public final LocalSVGAPlayerView resultSvgaViewSingle;

  @NonNull
  public final AppCompatImageView sgdPro;

  @NonNull
  public final AppCompatTextView tvOppositeSupportCore;

  @NonNull
  public final AppCompatTextView tvOurSupportCore;

  @NonNull
  public final AppCompatTextView tvPkTime;

  /**
   * Last view checked in bind, so it is only reached once all earlier lookups have succeeded.
   */
  @NonNull
  public final TextView tvScrollGuideHintView;

  /**
   * Private so that no instance exists with a null view; it stores references as given and does no
   * checks of its own, relying on bind having rejected every null.
   */
  private LayoutOneWayPkViewContainerBinding(@NonNull View rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull PkDuanWeiView dwView, @NonNull Guideline guideLineTop,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivOppositeAnchorLogo,
      @NonNull AppCompatImageView ivOurAnchorLogo, @NonNull AppCompatImageView ivOurWatcherHeadImg1,
      @NonNull AppCompatImageView ivOurWatcherHeadImg2,
      @NonNull AppCompatImageView ivOurWatcherHeadImg3,
      @NonNull AppCompatImageView ivPkResultStatusOppositeHintView,
      @NonNull AppCompatImageView ivPkResultStatusOurHintView,
      @NonNull ImageView ivPkResultStatusTieHintView,
      @NonNull ConstraintLayout layoutOurAnchorContainer,
      @NonNull ConstraintLayout layoutOurSupportHeadImgContainer,
      @NonNull ConstraintLayout layoutPkInfoContainer, @NonNull PkBuffGroupView leftBuffView,
      @NonNull PkBuffGroupView leftDebuffView, @NonNull AppCompatImageView leftSeat1,
      @NonNull ImageView pkBuffLzSingle, @NonNull ImageView pkBuffSgdSingle,
      @NonNull ImageView pkBuffYwSingle, @NonNull ImageView pkGiftBtSingle,
      @NonNull PkSingleProProgress pkSProgressSingle,
      @NonNull LocalSVGAPlayerView resultSvgaViewSingle, @NonNull AppCompatImageView sgdPro,
      @NonNull AppCompatTextView tvOppositeSupportCore,
      @NonNull AppCompatTextView tvOurSupportCore, @NonNull AppCompatTextView tvPkTime,
      @NonNull TextView tvScrollGuideHintView) {
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.dwView = dwView;
    this.guideLineTop = guideLineTop;
    this.ivArrow = ivArrow;
    this.ivOppositeAnchorLogo = ivOppositeAnchorLogo;
    this.ivOurAnchorLogo = ivOurAnchorLogo;
    this.ivOurWatcherHeadImg1 = ivOurWatcherHeadImg1;
    this.ivOurWatcherHeadImg2 = ivOurWatcherHeadImg2;
    this.ivOurWatcherHeadImg3 = ivOurWatcherHeadImg3;
    this.ivPkResultStatusOppositeHintView = ivPkResultStatusOppositeHintView;
    this.ivPkResultStatusOurHintView = ivPkResultStatusOurHintView;
    this.ivPkResultStatusTieHintView = ivPkResultStatusTieHintView;
    this.layoutOurAnchorContainer = layoutOurAnchorContainer;
    this.layoutOurSupportHeadImgContainer = layoutOurSupportHeadImgContainer;
    this.layoutPkInfoContainer = layoutPkInfoContainer;
    this.leftBuffView = leftBuffView;
    this.leftDebuffView = leftDebuffView;
    this.leftSeat1 = leftSeat1;
    this.pkBuffLzSingle = pkBuffLzSingle;
    this.pkBuffSgdSingle = pkBuffSgdSingle;
    this.pkBuffYwSingle = pkBuffYwSingle;
    this.pkGiftBtSingle = pkGiftBtSingle;
    this.pkSProgressSingle = pkSProgressSingle;
    this.resultSvgaViewSingle = resultSvgaViewSingle;
    this.sgdPro = sgdPro;
    this.tvOppositeSupportCore = tvOppositeSupportCore;
    this.tvOurSupportCore = tvOurSupportCore;
    this.tvPkTime = tvPkTime;
    this.tvScrollGuideHintView = tvScrollGuideHintView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOneWayPkViewContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message "parent" instead of a less clear failure deeper in inflation or
    // lookup.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, LayoutInflater attaches the inflated views to parent; the return value
    // is ignored because parent itself is the search root handed to bind.
    inflater.inflate(LayoutIds.layout_one_way_pk_view_container, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutOneWayPkViewContainerBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed.
    int id;
    // Each failed lookup breaks out of this block and skips the constructor call; control then
    // falls through to the error path below with id set.
    missingId: {
      // The checks run in field order and stop at the first null; for example, if bg1 is found but
      // bg2 is not, id stays at ViewIds.bg2 and no later view is looked up.
      id = ViewIds.bg1;
      View bg1 = rootView.findViewById(id);
      if (bg1 == null) {
        break missingId;
      }

      id = ViewIds.bg2;
      View bg2 = rootView.findViewById(id);
      if (bg2 == null) {
        break missingId;
      }

      id = ViewIds.dw_view;
      PkDuanWeiView dwView = rootView.findViewById(id);
      if (dwView == null) {
        break missingId;
      }

      id = ViewIds.guide_line_top;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_opposite_anchor_logo;
      AppCompatImageView ivOppositeAnchorLogo = rootView.findViewById(id);
      if (ivOppositeAnchorLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_our_anchor_logo;
      AppCompatImageView ivOurAnchorLogo = rootView.findViewById(id);
      if (ivOurAnchorLogo == null) {
        break missingId;
      }

      id = ViewIds.iv_our_watcher_head_img_1;
      AppCompatImageView ivOurWatcherHeadImg1 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg1 == null) {
        break missingId;
      }

      id = ViewIds.iv_our_watcher_head_img_2;
      AppCompatImageView ivOurWatcherHeadImg2 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg2 == null) {
        break missingId;
      }

      id = ViewIds.iv_our_watcher_head_img_3;
      AppCompatImageView ivOurWatcherHeadImg3 = rootView.findViewById(id);
      if (ivOurWatcherHeadImg3 == null) {
        break missingId;
      }

      id = ViewIds.iv_pk_result_status_opposite_hint_view;
      AppCompatImageView ivPkResultStatusOppositeHintView = rootView.findViewById(id);
      if (ivPkResultStatusOppositeHintView == null) {
        break missingId;
      }

      id = ViewIds.iv_pk_result_status_our_hint_view;
      AppCompatImageView ivPkResultStatusOurHintView = rootView.findViewById(id);
      if (ivPkResultStatusOurHintView == null) {
        break missingId;
      }

      id = ViewIds.iv_pk_result_status_tie_hint_view;
      ImageView ivPkResultStatusTieHintView = rootView.findViewById(id);
      if (ivPkResultStatusTieHintView == null) {
        break missingId;
      }

      id = ViewIds.layout_our_anchor_container;
      ConstraintLayout layoutOurAnchorContainer = rootView.findViewById(id);
      if (layoutOurAnchorContainer == null) {
        break missingId;
      }

      id = ViewIds.layout_our_support_head_img_container;
      ConstraintLayout layoutOurSupportHeadImgContainer = rootView.findViewById(id);
      if (layoutOurSupportHeadImgContainer == null) {
        break missingId;
      }

      id = ViewIds.layout_pk_info_container;
      ConstraintLayout layoutPkInfoContainer = rootView.findViewById(id);
      if (layoutPkInfoContainer == null) {
        break missingId;
      }

      id = ViewIds.left_buff_view;
      PkBuffGroupView leftBuffView = rootView.findViewById(id);
      if (leftBuffView == null) {
        break missingId;
      }

      id = ViewIds.left_debuff_view;
      PkBuffGroupView leftDebuffView = rootView.findViewById(id);
      if (leftDebuffView == null) {
        break missingId;
      }

      id = ViewIds.left_seat_1;
      AppCompatImageView leftSeat1 = rootView.findViewById(id);
      if (leftSeat1 == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_lz_single;
      ImageView pkBuffLzSingle = rootView.findViewById(id);
      if (pkBuffLzSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_sgd_single;
      ImageView pkBuffSgdSingle = rootView.findViewById(id);
      if (pkBuffSgdSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_yw_single;
      ImageView pkBuffYwSingle = rootView.findViewById(id);
      if (pkBuffYwSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_gift_bt_single;
      ImageView pkGiftBtSingle = rootView.findViewById(id);
      if (pkGiftBtSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_s_progress_single;
      PkSingleProProgress pkSProgressSingle = rootView.findViewById(id);
      if (pkSProgressSingle == null) {
        break missingId;
      }

      id = ViewIds.result_svga_view_single;
      LocalSVGAPlayerView resultSvgaViewSingle = rootView.findViewById(id);
      if (resultSvgaViewSingle == null) {
        break missingId;
      }

      id = ViewIds.sgd_pro;
      AppCompatImageView sgdPro = rootView.findViewById(id);
      if (sgdPro == null) {
        break missingId;
      }

      id = ViewIds.tv_opposite_support_core;
      AppCompatTextView tvOppositeSupportCore = rootView.findViewById(id);
      if (tvOppositeSupportCore == null) {
        break missingId;
      }

      id = ViewIds.tv_our_support_core;
      AppCompatTextView tvOurSupportCore = rootView.findViewById(id);
      if (tvOurSupportCore == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_time;
      AppCompatTextView tvPkTime = rootView.findViewById(id);
      if (tvPkTime == null) {
        break missingId;
      }

      id = ViewIds.tv_scroll_guide_hint_view;
      TextView tvScrollGuideHintView = rootView.findViewById(id);
      if (tvScrollGuideHintView == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null; the argument order must match the
      // constructor parameters exactly, since several neighbours share a type and a swap would
      // still compile.
      return new LayoutOneWayPkViewContainerBinding(rootView, bg1, bg2, dwView, guideLineTop,
          ivArrow, ivOppositeAnchorLogo, ivOurAnchorLogo, ivOurWatcherHeadImg1, ivOurWatcherHeadImg2,
          ivOurWatcherHeadImg3, ivPkResultStatusOppositeHintView, ivPkResultStatusOurHintView,
          ivPkResultStatusTieHintView, layoutOurAnchorContainer, layoutOurSupportHeadImgContainer,
          layoutPkInfoContainer, leftBuffView, leftDebuffView, leftSeat1, pkBuffLzSingle,
          pkBuffSgdSingle, pkBuffYwSingle, pkGiftBtSingle, pkSProgressSingle, resultSvgaViewSingle,
          sgdPro, tvOppositeSupportCore, tvOurSupportCore, tvPkTime, tvScrollGuideHintView);
    }
    // Turns the numeric ID into its full resource name for the message; an ID with no resource
    // entry would make getResourceName itself throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers catching other exception types will not intercept
    // a layout that lacks one of the required views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
