/*
 * Holds direct references to the 65 views of the PK battle layout, so callers can reach them
 * without repeated lookups. A caller either lets inflate add the layout's views into a given
 * parent, or passes an already populated view to bind; both paths end in bind. bind searches the
 * root for every id in a fixed order and, only when all are found, hands them to the private
 * constructor, which stores them in final fields. If any id is missing, bind stops at the first
 * one and throws a NullPointerException naming that resource, so a returned binding never holds a
 * null view. getRoot returns the view that was searched.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.pk.DoublePkResultFragment;
import com.lorvedor.sdk.viewlibrary.view.PkBuffGroupView;
import com.lorvedor.sdk.viewlibrary.view.PkJsTimeView;
import com.lorvedor.sdk.viewlibrary.view.PkSingleProProgress;
import com.lorvedor.sdk.viewlibrary.view.studio.ViewCloseOppositeMicContainer;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionLeftView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKContributionRightView;

import lib.res.view.ids.ViewIds;
import lib.res.view.ids.LayoutIds;

import java.util.Objects;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot. Instances come only from bind, since the constructor is private. All view fields are
 * public and final, so a binding cannot be repointed after creation; a second inflation needs a
 * second binding.
 */
public final class ViewLiveStudioPkBattleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. When the binding comes from inflate, this is
   * the parent that received the layout's views, not a view created by the inflation.
   */
  @NonNull
  private final View rootView;

  /**
   * Declared as plain View, so bind accepts any view class under this id and fails only when the
   * id is absent. The same holds for bg2, imageViewVsHint and the two clickable anchor-info views.
   */
  @NonNull
  public final View bg1;

  @NonNull
  public final View bg2;

  /**
   * Typed as AppCompatCheckBox. If the view under this id is some other class, bind fails with a
   * ClassCastException at the assignment rather than with the missing-view NullPointerException.
   */
  @NonNull
  public final AppCompatCheckBox cbPkDoubleModePkModeSwitch;

  /**
   * Parallels clSingleModeViews below. bind requires both containers, so the layout must define
   * each of them even if a screen shows only one at a time.
   */
  @NonNull
  public final ConstraintLayout clDoubleModeViews;

  @NonNull
  public final ConstraintLayout clPkResultDoubleModePunishLeft;

  @NonNull
  public final ConstraintLayout clPkResultDoubleModePunishRight;

  @NonNull
  public final ConstraintLayout clSingleModeViews;

  /**
   * Guidelines are held like any other view. bind demands all four, so removing one from the
   * layout makes every bind call throw, not only code that reads this field.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final Guideline guideLineSingleModeTopLine;

  @NonNull
  public final View imageViewVsHint;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivFollow;

  @NonNull
  public final AppCompatImageView ivOppositeAnchorLogo;

  @NonNull
  public final AppCompatImageView ivOurAnchorLogo;

  /**
   * One of three numbered head image views, each bound to its own id. They are separate fields
   * rather than a collection, so code that walks over them has to gather the three itself.
   */
  @NonNull
  public final AppCompatImageView ivOurWatcherHeadImg1;

  @NonNull
  public final AppCompatImageView ivOurWatcherHeadImg2;

  @NonNull
  public final AppCompatImageView ivOurWatcherHeadImg3;

  @NonNull
  public final View ivPkDoubleModeLeftAnchorInfoClickableView;

  @NonNull
  public final View ivPkDoubleModeRightAnchorInfoClickableView;

  /**
   * This hint view and ivPkResultStatusOurHintView are AppCompatImageView, while the tie hint
   * below is a plain ImageView. Each declared type must match the class the layout creates for
   * that id.
   */
  @NonNull
  public final AppCompatImageView ivPkResultStatusOppositeHintView;

  @NonNull
  public final AppCompatImageView ivPkResultStatusOurHintView;

  @NonNull
  public final ImageView ivPkResultStatusTieHintView;

  /**
   * A FrameLayout, while layoutOurAnchorContainer is a ConstraintLayout. Changing the layout
   * element for either id must be matched by changing both the declared type here and the local
   * type in bind; otherwise the cast there throws.
   */
  @NonNull
  public final FrameLayout layoutOppositeAnchorContainer;

  @NonNull
  public final ConstraintLayout layoutOurAnchorContainer;

  @NonNull
  public final ConstraintLayout layoutOurSupportHeadImgContainer;

  /**
   * PkBuffGroupView here, whereas leftBuffViewSingle is a RecyclerView. The Single-suffixed
   * counterparts of the left buff and debuff views are a different class and need different calls.
   */
  @NonNull
  public final PkBuffGroupView leftBuffView;

  @NonNull
  public final RecyclerView leftBuffViewSingle;

  @NonNull
  public final PkBuffGroupView leftDebuffView;

  @NonNull
  public final RecyclerView leftDebuffViewSingle;

  @NonNull
  public final AppCompatImageView leftSeat1;

  /**
   * Same class as pkSProgress. The two are told apart only by their ids, so swapping those ids in
   * the layout would swap these fields without any error.
   */
  @NonNull
  public final PkSingleProProgress liveStudioPkBattleScoreView;

  @NonNull
  public final LiveStudioPKContributionLeftView liveStudioPkContributionLeftView;

  @NonNull
  public final LiveStudioPKContributionRightView liveStudioPkContributionRightView;

  /**
   * First of three buff image pairs, each with a Single-suffixed twin bound to a separate id.
   * pkGiftBt repeats the same pattern, and all of them are plain ImageView.
   */
  @NonNull
  public final ImageView pkBuffLz;

  @NonNull
  public final ImageView pkBuffLzSingle;

  @NonNull
  public final ImageView pkBuffSgd;

  @NonNull
  public final ImageView pkBuffSgdSingle;

  @NonNull
  public final ImageView pkBuffYw;

  @NonNull
  public final ImageView pkBuffYwSingle;

  @NonNull
  public final ImageView pkGiftBt;

  @NonNull
  public final ImageView pkGiftBtSingle;

  /**
   * Held as a ConstraintLayout, so any layout parameters set on its direct children must be
   * ConstraintLayout.LayoutParams.
   */
  @NonNull
  public final ConstraintLayout pkJd;

  @NonNull
  public final PkJsTimeView pkJsTimeView;

  @NonNull
  public final PkSingleProProgress pkSProgress;

  /**
   * A standard ProgressBar for the left side. It has a right-side twin and sits alongside the left
   * and right punish containers and their top and bottom score text views.
   */
  @NonNull
  public final ProgressBar progressBarPkResultDoubleModePunishLeft;

  @NonNull
  public final ProgressBar progressBarPkResultDoubleModePunishRight;

  /**
   * Obtained through findViewById, so DoublePkResultFragment must be a View subclass. This class
   * handles it like any other view and does nothing beyond holding the reference.
   */
  @NonNull
  public final DoublePkResultFragment resultFragment;

  @NonNull
  public final DoublePkResultFragment resultFragmentSingle;

  /**
   * Both right-side buff and debuff views are PkBuffGroupView. Unlike the left side, neither has a
   * Single-suffixed RecyclerView partner among these fields.
   */
  @NonNull
  public final PkBuffGroupView rightBuffView;

  @NonNull
  public final PkBuffGroupView rightDebuffView;

  @NonNull
  public final AppCompatImageView sgdPro;

  /**
   * A Space is held like any other required view. Its id must stay in the layout even though it
   * draws nothing, or bind throws.
   */
  @NonNull
  public final Space spaceSingleModeTop;

  @NonNull
  public final AppCompatTextView tvOppositeSupportCore;

  @NonNull
  public final AppCompatTextView tvOurSupportCore;

  @NonNull
  public final AppCompatTextView tvPkDoubleModeCountdownTime;

  @NonNull
  public final AppCompatTextView tvPkDoubleModeEnterTaStudio;

  @NonNull
  public final AppCompatTextView tvPkDoubleModeRemoteNickname;

  /**
   * One of four punish score text views, covering the left and right sides with a top and a bottom
   * score each. Each is bound to its own id, so their placement is fixed by the layout, not by
   * this class.
   */
  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishLeftTopScore;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishRightBottomScore;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModePunishRightTopScore;

  @NonNull
  public final AppCompatTextView tvPkTime;

  /**
   * This is the last id bind looks up, so a missing view here is reported only when all the other
   * 64 were found.
   */
  @NonNull
  public final ViewCloseOppositeMicContainer viewCloseOppositeMicHint;

  private ViewLiveStudioPkBattleBinding(@NonNull View rootView, @NonNull View bg1,
      @NonNull View bg2, @NonNull AppCompatCheckBox cbPkDoubleModePkModeSwitch,
      @NonNull ConstraintLayout clDoubleModeViews,
      @NonNull ConstraintLayout clPkResultDoubleModePunishLeft,
      @NonNull ConstraintLayout clPkResultDoubleModePunishRight,
      @NonNull ConstraintLayout clSingleModeViews, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull Guideline guideLineSingleModeTopLine, @NonNull View imageViewVsHint,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivFollow,
      @NonNull AppCompatImageView ivOppositeAnchorLogo, @NonNull AppCompatImageView ivOurAnchorLogo,
      @NonNull AppCompatImageView ivOurWatcherHeadImg1,
      @NonNull AppCompatImageView ivOurWatcherHeadImg2,
      @NonNull AppCompatImageView ivOurWatcherHeadImg3,
      @NonNull View ivPkDoubleModeLeftAnchorInfoClickableView,
      @NonNull View ivPkDoubleModeRightAnchorInfoClickableView,
      @NonNull AppCompatImageView ivPkResultStatusOppositeHintView,
      @NonNull AppCompatImageView ivPkResultStatusOurHintView,
      @NonNull ImageView ivPkResultStatusTieHintView,
      @NonNull FrameLayout layoutOppositeAnchorContainer,
      @NonNull ConstraintLayout layoutOurAnchorContainer,
      @NonNull ConstraintLayout layoutOurSupportHeadImgContainer,
      @NonNull PkBuffGroupView leftBuffView, @NonNull RecyclerView leftBuffViewSingle,
      @NonNull PkBuffGroupView leftDebuffView, @NonNull RecyclerView leftDebuffViewSingle,
      @NonNull AppCompatImageView leftSeat1,
      @NonNull PkSingleProProgress liveStudioPkBattleScoreView,
      @NonNull LiveStudioPKContributionLeftView liveStudioPkContributionLeftView,
      @NonNull LiveStudioPKContributionRightView liveStudioPkContributionRightView,
      @NonNull ImageView pkBuffLz, @NonNull ImageView pkBuffLzSingle,
      @NonNull ImageView pkBuffSgd, @NonNull ImageView pkBuffSgdSingle,
      @NonNull ImageView pkBuffYw, @NonNull ImageView pkBuffYwSingle, @NonNull ImageView pkGiftBt,
      @NonNull ImageView pkGiftBtSingle, @NonNull ConstraintLayout pkJd,
      @NonNull PkJsTimeView pkJsTimeView, @NonNull PkSingleProProgress pkSProgress,
      @NonNull ProgressBar progressBarPkResultDoubleModePunishLeft,
      @NonNull ProgressBar progressBarPkResultDoubleModePunishRight,
      @NonNull DoublePkResultFragment resultFragment,
      @NonNull DoublePkResultFragment resultFragmentSingle,
      @NonNull PkBuffGroupView rightBuffView, @NonNull PkBuffGroupView rightDebuffView,
      @NonNull AppCompatImageView sgdPro, @NonNull Space spaceSingleModeTop,
      @NonNull AppCompatTextView tvOppositeSupportCore, @NonNull AppCompatTextView tvOurSupportCore,
      @NonNull AppCompatTextView tvPkDoubleModeCountdownTime,
      @NonNull AppCompatTextView tvPkDoubleModeEnterTaStudio,
      @NonNull AppCompatTextView tvPkDoubleModeRemoteNickname,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishLeftTopScore,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishRightBottomScore,
      @NonNull AppCompatTextView tvPkResultDoubleModePunishRightTopScore,
      @NonNull AppCompatTextView tvPkTime,
      @NonNull ViewCloseOppositeMicContainer viewCloseOppositeMicHint) {
    // Stores each argument as given. Nothing is looked up or checked again here, so correctness
    // rests entirely on the checks in bind.
    this.rootView = rootView;
    this.bg1 = bg1;
    this.bg2 = bg2;
    this.cbPkDoubleModePkModeSwitch = cbPkDoubleModePkModeSwitch;
    this.clDoubleModeViews = clDoubleModeViews;
    this.clPkResultDoubleModePunishLeft = clPkResultDoubleModePunishLeft;
    this.clPkResultDoubleModePunishRight = clPkResultDoubleModePunishRight;
    this.clSingleModeViews = clSingleModeViews;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.guideLineSingleModeTopLine = guideLineSingleModeTopLine;
    this.imageViewVsHint = imageViewVsHint;
    this.ivArrow = ivArrow;
    this.ivFollow = ivFollow;
    this.ivOppositeAnchorLogo = ivOppositeAnchorLogo;
    this.ivOurAnchorLogo = ivOurAnchorLogo;
    this.ivOurWatcherHeadImg1 = ivOurWatcherHeadImg1;
    this.ivOurWatcherHeadImg2 = ivOurWatcherHeadImg2;
    this.ivOurWatcherHeadImg3 = ivOurWatcherHeadImg3;
    this.ivPkDoubleModeLeftAnchorInfoClickableView = ivPkDoubleModeLeftAnchorInfoClickableView;
    this.ivPkDoubleModeRightAnchorInfoClickableView = ivPkDoubleModeRightAnchorInfoClickableView;
    this.ivPkResultStatusOppositeHintView = ivPkResultStatusOppositeHintView;
    this.ivPkResultStatusOurHintView = ivPkResultStatusOurHintView;
    this.ivPkResultStatusTieHintView = ivPkResultStatusTieHintView;
    this.layoutOppositeAnchorContainer = layoutOppositeAnchorContainer;
    this.layoutOurAnchorContainer = layoutOurAnchorContainer;
    this.layoutOurSupportHeadImgContainer = layoutOurSupportHeadImgContainer;
    this.leftBuffView = leftBuffView;
    this.leftBuffViewSingle = leftBuffViewSingle;
    this.leftDebuffView = leftDebuffView;
    this.leftDebuffViewSingle = leftDebuffViewSingle;
    this.leftSeat1 = leftSeat1;
    this.liveStudioPkBattleScoreView = liveStudioPkBattleScoreView;
    this.liveStudioPkContributionLeftView = liveStudioPkContributionLeftView;
    this.liveStudioPkContributionRightView = liveStudioPkContributionRightView;
    this.pkBuffLz = pkBuffLz;
    this.pkBuffLzSingle = pkBuffLzSingle;
    this.pkBuffSgd = pkBuffSgd;
    this.pkBuffSgdSingle = pkBuffSgdSingle;
    this.pkBuffYw = pkBuffYw;
    this.pkBuffYwSingle = pkBuffYwSingle;
    this.pkGiftBt = pkGiftBt;
    this.pkGiftBtSingle = pkGiftBtSingle;
    this.pkJd = pkJd;
    this.pkJsTimeView = pkJsTimeView;
    this.pkSProgress = pkSProgress;
    this.progressBarPkResultDoubleModePunishLeft = progressBarPkResultDoubleModePunishLeft;
    this.progressBarPkResultDoubleModePunishRight = progressBarPkResultDoubleModePunishRight;
    this.resultFragment = resultFragment;
    this.resultFragmentSingle = resultFragmentSingle;
    this.rightBuffView = rightBuffView;
    this.rightDebuffView = rightDebuffView;
    this.sgdPro = sgdPro;
    this.spaceSingleModeTop = spaceSingleModeTop;
    this.tvOppositeSupportCore = tvOppositeSupportCore;
    this.tvOurSupportCore = tvOurSupportCore;
    this.tvPkDoubleModeCountdownTime = tvPkDoubleModeCountdownTime;
    this.tvPkDoubleModeEnterTaStudio = tvPkDoubleModeEnterTaStudio;
    this.tvPkDoubleModeRemoteNickname = tvPkDoubleModeRemoteNickname;
    this.tvPkResultDoubleModePunishLeftBottomScore = tvPkResultDoubleModePunishLeftBottomScore;
    this.tvPkResultDoubleModePunishLeftTopScore = tvPkResultDoubleModePunishLeftTopScore;
    this.tvPkResultDoubleModePunishRightBottomScore = tvPkResultDoubleModePunishRightBottomScore;
    this.tvPkResultDoubleModePunishRightTopScore = tvPkResultDoubleModePunishRightTopScore;
    this.tvPkTime = tvPkTime;
    this.viewCloseOppositeMicHint = viewCloseOppositeMicHint;
  }

  /**
   * Fulfils the ViewBinding contract. The result is the same object on every call.
   */
  @Override
  @NonNull
  public View getRoot() {
    // For a binding made by inflate, this is the parent passed in. For one made by bind directly,
    // it is whatever view was searched.
    return rootView;
  }

  /**
   * Has no attach flag: the layout's views are always added into parent, and parent becomes the
   * binding's root. The caller therefore must not add the returned root to parent again.
   */
  @NonNull
  public static ViewLiveStudioPkBattleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException whose message is "parent", before any inflation.
    // Without a parent, the new views would have nowhere to go and bind would have no root to
    // search.
    Objects.requireNonNull(parent, "parent");
    // The two-argument LayoutInflater.inflate with a non-null root attaches the new views to
    // parent and returns parent, so the return value is not needed. If parent already holds views
    // with any of these ids, those come earlier in the search than the newly appended children, so
    // bind can pick the older ones.
    inflater.inflate(LayoutIds.view_live_studio_pk_battle, parent);
    // Searches the whole parent, not just the views just added. If an id is missing, the throw
    // happens after the views are already attached, so they stay in parent.
    return bind(parent);
  }

  /**
   * Accepts any view whose subtree holds every required id, including rootView itself, since
   * findViewById also checks the view it is called on. Each call performs 65 separate searches,
   * one per id, so it is best done once and the binding kept.
   */
  @NonNull
  public static ViewLiveStudioPkBattleBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its id.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call to the error path
    // while id still holds the failing resource. The block can only end by a break or by the
    // return at its close.
    missingId: {
      // id is reassigned before every lookup, so on a break it names exactly the view that was not
      // found. For example, if bg1 is present but bg2 is missing, id holds ViewIds.bg2 when the
      // break reaches the error path, and no later ids are searched.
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

      id = ViewIds.cb_pk_double_mode_pk_mode_switch;
      // findViewById is generic, so the cast to the declared type happens at this assignment. A
      // view of another class under this id throws a ClassCastException here and never reaches the
      // missing-view path.
      AppCompatCheckBox cbPkDoubleModePkModeSwitch = rootView.findViewById(id);
      if (cbPkDoubleModePkModeSwitch == null) {
        break missingId;
      }

      id = ViewIds.cl_double_mode_views;
      ConstraintLayout clDoubleModeViews = rootView.findViewById(id);
      if (clDoubleModeViews == null) {
        break missingId;
      }

      id = ViewIds.cl_pk_result_double_mode_punish_left;
      ConstraintLayout clPkResultDoubleModePunishLeft = rootView.findViewById(id);
      if (clPkResultDoubleModePunishLeft == null) {
        break missingId;
      }

      id = ViewIds.cl_pk_result_double_mode_punish_right;
      ConstraintLayout clPkResultDoubleModePunishRight = rootView.findViewById(id);
      if (clPkResultDoubleModePunishRight == null) {
        break missingId;
      }

      id = ViewIds.cl_single_mode_views;
      ConstraintLayout clSingleModeViews = rootView.findViewById(id);
      if (clSingleModeViews == null) {
        break missingId;
      }

      id = ViewIds.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = ViewIds.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = ViewIds.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = ViewIds.guide_line_single_mode_top_line;
      Guideline guideLineSingleModeTopLine = rootView.findViewById(id);
      if (guideLineSingleModeTopLine == null) {
        break missingId;
      }

      // The target type is View, so only a null result fails this step.
      id = ViewIds.image_view_vs_hint;
      View imageViewVsHint = rootView.findViewById(id);
      if (imageViewVsHint == null) {
        break missingId;
      }

      id = ViewIds.iv_arrow;
      AppCompatImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = ViewIds.iv_follow;
      AppCompatImageView ivFollow = rootView.findViewById(id);
      if (ivFollow == null) {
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

      id = ViewIds.iv_pk_double_mode_left_anchor_info_clickable_view;
      View ivPkDoubleModeLeftAnchorInfoClickableView = rootView.findViewById(id);
      if (ivPkDoubleModeLeftAnchorInfoClickableView == null) {
        break missingId;
      }

      id = ViewIds.iv_pk_double_mode_right_anchor_info_clickable_view;
      View ivPkDoubleModeRightAnchorInfoClickableView = rootView.findViewById(id);
      if (ivPkDoubleModeRightAnchorInfoClickableView == null) {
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

      id = ViewIds.layout_opposite_anchor_container;
      FrameLayout layoutOppositeAnchorContainer = rootView.findViewById(id);
      if (layoutOppositeAnchorContainer == null) {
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

      // If this id resolves to a view that is not a PkBuffGroupView, for example the RecyclerView
      // class used by the Single-suffixed variant, the assignment throws instead of breaking out.
      id = ViewIds.left_buff_view;
      PkBuffGroupView leftBuffView = rootView.findViewById(id);
      if (leftBuffView == null) {
        break missingId;
      }

      id = ViewIds.left_buff_view_single;
      RecyclerView leftBuffViewSingle = rootView.findViewById(id);
      if (leftBuffViewSingle == null) {
        break missingId;
      }

      id = ViewIds.left_debuff_view;
      PkBuffGroupView leftDebuffView = rootView.findViewById(id);
      if (leftDebuffView == null) {
        break missingId;
      }

      id = ViewIds.left_debuff_view_single;
      RecyclerView leftDebuffViewSingle = rootView.findViewById(id);
      if (leftDebuffViewSingle == null) {
        break missingId;
      }

      id = ViewIds.left_seat_1;
      AppCompatImageView leftSeat1 = rootView.findViewById(id);
      if (leftSeat1 == null) {
        break missingId;
      }

      id = ViewIds.live_studio_pk_battle_score_view;
      PkSingleProProgress liveStudioPkBattleScoreView = rootView.findViewById(id);
      if (liveStudioPkBattleScoreView == null) {
        break missingId;
      }

      id = ViewIds.live_studio_pk_contribution_left_view;
      LiveStudioPKContributionLeftView liveStudioPkContributionLeftView = rootView.findViewById(id);
      if (liveStudioPkContributionLeftView == null) {
        break missingId;
      }

      id = ViewIds.live_studio_pk_contribution_right_view;
      LiveStudioPKContributionRightView liveStudioPkContributionRightView = rootView.findViewById(id);
      if (liveStudioPkContributionRightView == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_lz;
      ImageView pkBuffLz = rootView.findViewById(id);
      if (pkBuffLz == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_lz_single;
      ImageView pkBuffLzSingle = rootView.findViewById(id);
      if (pkBuffLzSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_sgd;
      ImageView pkBuffSgd = rootView.findViewById(id);
      if (pkBuffSgd == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_sgd_single;
      ImageView pkBuffSgdSingle = rootView.findViewById(id);
      if (pkBuffSgdSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_yw;
      ImageView pkBuffYw = rootView.findViewById(id);
      if (pkBuffYw == null) {
        break missingId;
      }

      id = ViewIds.pk_buff_yw_single;
      ImageView pkBuffYwSingle = rootView.findViewById(id);
      if (pkBuffYwSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_gift_bt;
      ImageView pkGiftBt = rootView.findViewById(id);
      if (pkGiftBt == null) {
        break missingId;
      }

      id = ViewIds.pk_gift_bt_single;
      ImageView pkGiftBtSingle = rootView.findViewById(id);
      if (pkGiftBtSingle == null) {
        break missingId;
      }

      id = ViewIds.pk_jd;
      ConstraintLayout pkJd = rootView.findViewById(id);
      if (pkJd == null) {
        break missingId;
      }

      id = ViewIds.pk_js_time_view;
      PkJsTimeView pkJsTimeView = rootView.findViewById(id);
      if (pkJsTimeView == null) {
        break missingId;
      }

      id = ViewIds.pk_s_progress;
      PkSingleProProgress pkSProgress = rootView.findViewById(id);
      if (pkSProgress == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_pk_result_double_mode_punish_left;
      ProgressBar progressBarPkResultDoubleModePunishLeft = rootView.findViewById(id);
      if (progressBarPkResultDoubleModePunishLeft == null) {
        break missingId;
      }

      id = ViewIds.progress_bar_pk_result_double_mode_punish_right;
      ProgressBar progressBarPkResultDoubleModePunishRight = rootView.findViewById(id);
      if (progressBarPkResultDoubleModePunishRight == null) {
        break missingId;
      }

      // Same type as result_fragment_single below. Each is fetched by its own id, and nothing here
      // checks that the two ids point to different views.
      id = ViewIds.result_fragment;
      DoublePkResultFragment resultFragment = rootView.findViewById(id);
      if (resultFragment == null) {
        break missingId;
      }

      id = ViewIds.result_fragment_single;
      DoublePkResultFragment resultFragmentSingle = rootView.findViewById(id);
      if (resultFragmentSingle == null) {
        break missingId;
      }

      id = ViewIds.right_buff_view;
      PkBuffGroupView rightBuffView = rootView.findViewById(id);
      if (rightBuffView == null) {
        break missingId;
      }

      id = ViewIds.right_debuff_view;
      PkBuffGroupView rightDebuffView = rootView.findViewById(id);
      if (rightDebuffView == null) {
        break missingId;
      }

      id = ViewIds.sgd_pro;
      AppCompatImageView sgdPro = rootView.findViewById(id);
      if (sgdPro == null) {
        break missingId;
      }

      id = ViewIds.space_single_mode_top;
      Space spaceSingleModeTop = rootView.findViewById(id);
      if (spaceSingleModeTop == null) {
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

      id = ViewIds.tv_pk_double_mode_countdown_time;
      AppCompatTextView tvPkDoubleModeCountdownTime = rootView.findViewById(id);
      if (tvPkDoubleModeCountdownTime == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_double_mode_enter_ta_studio;
      AppCompatTextView tvPkDoubleModeEnterTaStudio = rootView.findViewById(id);
      if (tvPkDoubleModeEnterTaStudio == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_double_mode_remote_nickname;
      AppCompatTextView tvPkDoubleModeRemoteNickname = rootView.findViewById(id);
      if (tvPkDoubleModeRemoteNickname == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_double_mode_punish_left_bottom_score;
      AppCompatTextView tvPkResultDoubleModePunishLeftBottomScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishLeftBottomScore == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_double_mode_punish_left_top_score;
      AppCompatTextView tvPkResultDoubleModePunishLeftTopScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishLeftTopScore == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_double_mode_punish_right_bottom_score;
      AppCompatTextView tvPkResultDoubleModePunishRightBottomScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishRightBottomScore == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_double_mode_punish_right_top_score;
      AppCompatTextView tvPkResultDoubleModePunishRightTopScore = rootView.findViewById(id);
      if (tvPkResultDoubleModePunishRightTopScore == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_time;
      AppCompatTextView tvPkTime = rootView.findViewById(id);
      if (tvPkTime == null) {
        break missingId;
      }

      // Reached only when all earlier ids have resolved.
      id = ViewIds.view_close_opposite_mic_hint;
      ViewCloseOppositeMicContainer viewCloseOppositeMicHint = rootView.findViewById(id);
      if (viewCloseOppositeMicHint == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null. The arguments follow
      // the constructor's parameter order, which, like the lookups above, is alphabetical by field
      // name.
      return new ViewLiveStudioPkBattleBinding(rootView, bg1, bg2, cbPkDoubleModePkModeSwitch,
          clDoubleModeViews, clPkResultDoubleModePunishLeft, clPkResultDoubleModePunishRight,
          clSingleModeViews, guideLine1, guideLine2, guideLine3, guideLineSingleModeTopLine,
          imageViewVsHint, ivArrow, ivFollow, ivOppositeAnchorLogo, ivOurAnchorLogo,
          ivOurWatcherHeadImg1, ivOurWatcherHeadImg2, ivOurWatcherHeadImg3,
          ivPkDoubleModeLeftAnchorInfoClickableView, ivPkDoubleModeRightAnchorInfoClickableView,
          ivPkResultStatusOppositeHintView, ivPkResultStatusOurHintView,
          ivPkResultStatusTieHintView, layoutOppositeAnchorContainer, layoutOurAnchorContainer,
          layoutOurSupportHeadImgContainer, leftBuffView, leftBuffViewSingle, leftDebuffView,
          leftDebuffViewSingle, leftSeat1, liveStudioPkBattleScoreView,
          liveStudioPkContributionLeftView, liveStudioPkContributionRightView, pkBuffLz,
          pkBuffLzSingle, pkBuffSgd, pkBuffSgdSingle, pkBuffYw, pkBuffYwSingle, pkGiftBt,
          pkGiftBtSingle, pkJd, pkJsTimeView, pkSProgress, progressBarPkResultDoubleModePunishLeft,
          progressBarPkResultDoubleModePunishRight, resultFragment, resultFragmentSingle,
          rightBuffView, rightDebuffView, sgdPro, spaceSingleModeTop, tvOppositeSupportCore,
          tvOurSupportCore, tvPkDoubleModeCountdownTime, tvPkDoubleModeEnterTaStudio,
          tvPkDoubleModeRemoteNickname, tvPkResultDoubleModePunishLeftBottomScore,
          tvPkResultDoubleModePunishLeftTopScore, tvPkResultDoubleModePunishRightBottomScore,
          tvPkResultDoubleModePunishRightTopScore, tvPkTime, viewCloseOppositeMicHint);
    }
    // Reached only by a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message. It throws Resources.NotFoundException if the id is
    // not in the resources, and that exception would replace the intended one.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a caller that catches it can tell it apart from other
    // null failures only by this message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
