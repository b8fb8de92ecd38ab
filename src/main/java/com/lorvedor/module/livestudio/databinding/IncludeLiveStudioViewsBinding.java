/*
 * Binds the live studio overlay layout to typed fields, so callers reach each child view without
 * repeating lookups. inflate adds the layout's views directly into a parent the caller supplies,
 * then hands that parent to bind. bind searches it for thirty-eight ids in a fixed order and
 * builds the binding only when every one is found. The first absent id stops the search and
 * becomes the name in a NullPointerException, so a binding either exists with every field set or
 * is never created. Apart from those view references the instance holds no state.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.LiveStudioGameViewContainer;
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView;
import com.lorvedor.module.livestudio.view.RedEnvelopesView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.banner.WishAndTaskViewContainer;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioUserJoinView;
import com.brivatix.ui.view.AttachFrameLayout;
import com.brivatix.ui.view.DanmakuView;
import com.brivatix.ui.view.FuroImageButton;

/**
 * The binding's own references never change after construction: every field is final and is
 * assigned once by the private constructor, which bind calls only after every lookup has returned
 * a view.
 */
public final class IncludeLiveStudioViewsBinding implements ViewBinding {
  /**
   * The view that every lookup in bind searched from. When the binding is built through inflate,
   * this is the caller's parent container rather than a view created here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConvenientBanner activitySlider;

  /**
   * Barrier and Guideline are ConstraintLayout helper views, but bind requires them like any
   * visible child, so a layout without one makes bind throw.
   */
  @NonNull
  public final Barrier activitySliderBarrier;

  @NonNull
  public final RedEnvelopesView anchorRedEnvelopeView;

  @NonNull
  public final ConstraintLayout commentChannelContainer;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final AttachFrameLayout flProgram;

  /**
   * This and liveRoomMiddleRightRecycler are plain RecyclerViews; bind sets no adapter or layout
   * manager on either, so callers must set both before any items appear.
   */
  @NonNull
  public final RecyclerView grabASeatListView;

  @NonNull
  public final Barrier grabWater;

  @NonNull
  public final Guideline guideLinePkBottomLine;

  @NonNull
  public final FuroImageButton ivExitStudio;

  @NonNull
  public final AppCompatImageView ivFansChannelNewMsgHint;

  @NonNull
  public final AppCompatImageView ivPublicChannelNewMsgHint;

  @NonNull
  public final AppCompatImageView ivWatermark;

  @NonNull
  public final ConstraintLayout layoutCommentContainer;

  @NonNull
  public final WishAndTaskViewContainer layoutWishAndTaskViewContainer;

  @NonNull
  public final RecyclerView liveRoomMiddleRightRecycler;

  /**
   * FragmentContainerView fields are only host containers here; this binding finds them but adds
   * no fragments to them.
   */
  @NonNull
  public final FragmentContainerView liveStudioAuthorFragment;

  @NonNull
  public final LiveStudioBottomBar liveStudioBottomBar;

  /**
   * This and liveStudioFansCommentListView share a class but come from different ids, so only the
   * field, not the type, tells the two lists apart.
   */
  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final AppCompatTextView liveStudioContributionView;

  @NonNull
  public final LiveStudioCommentListView liveStudioFansCommentListView;

  @NonNull
  public final LiveStudioGameViewContainer liveStudioGameContainer;

  @NonNull
  public final LiveViewPagerComponent liveStudioLiveCornerView;

  @NonNull
  public final LiveStudioLoudspeakerView liveStudioLoudspeakerView;

  @NonNull
  public final FragmentContainerView liveStudioMoreActivity;

  @NonNull
  public final FragmentContainerView liveStudioProgramView;

  @NonNull
  public final LiveStudioUserJoinView liveStudioUserJoinView;

  @NonNull
  public final FragmentContainerView liveStudioWatcherListFragment;

  @NonNull
  public final AppCompatImageView pkMoreBn;

  @NonNull
  public final AppCompatImageView pkMoreIco;

  @NonNull
  public final BubbleView praiseBubbleView;

  @NonNull
  public final RewardReceiveView receiveLuckyView;

  @NonNull
  public final Space spaceRight;

  /**
   * spaceTop2 and spaceTopOne are declared as the androidx legacy Space while spaceRight is the
   * platform Space. Each declared type must match the class the layout uses under that id, because
   * bind assigns findViewById's result straight to these types.
   */
  @NonNull
  public final androidx.legacy.widget.Space spaceTop2;

  @NonNull
  public final androidx.legacy.widget.Space spaceTopOne;

  @NonNull
  public final FragmentContainerView themeAni;

  @NonNull
  public final AppCompatCheckedTextView tvFansChannel;

  @NonNull
  public final AppCompatCheckedTextView tvPublicChannel;

  /**
   * Private, so bind is the only way to get an instance; bind passes the arguments in field order,
   * and each has already been checked non-null there.
   */
  private IncludeLiveStudioViewsBinding(@NonNull View rootView,
      @NonNull ConvenientBanner activitySlider, @NonNull Barrier activitySliderBarrier,
      @NonNull RedEnvelopesView anchorRedEnvelopeView,
      @NonNull ConstraintLayout commentChannelContainer, @NonNull DanmakuView danmakuView,
      @NonNull AttachFrameLayout flProgram, @NonNull RecyclerView grabASeatListView,
      @NonNull Barrier grabWater, @NonNull Guideline guideLinePkBottomLine,
      @NonNull FuroImageButton ivExitStudio, @NonNull AppCompatImageView ivFansChannelNewMsgHint,
      @NonNull AppCompatImageView ivPublicChannelNewMsgHint, @NonNull AppCompatImageView ivWatermark,
      @NonNull ConstraintLayout layoutCommentContainer,
      @NonNull WishAndTaskViewContainer layoutWishAndTaskViewContainer,
      @NonNull RecyclerView liveRoomMiddleRightRecycler,
      @NonNull FragmentContainerView liveStudioAuthorFragment,
      @NonNull LiveStudioBottomBar liveStudioBottomBar,
      @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull AppCompatTextView liveStudioContributionView,
      @NonNull LiveStudioCommentListView liveStudioFansCommentListView,
      @NonNull LiveStudioGameViewContainer liveStudioGameContainer,
      @NonNull LiveViewPagerComponent liveStudioLiveCornerView,
      @NonNull LiveStudioLoudspeakerView liveStudioLoudspeakerView,
      @NonNull FragmentContainerView liveStudioMoreActivity,
      @NonNull FragmentContainerView liveStudioProgramView,
      @NonNull LiveStudioUserJoinView liveStudioUserJoinView,
      @NonNull FragmentContainerView liveStudioWatcherListFragment,
      @NonNull AppCompatImageView pkMoreBn, @NonNull AppCompatImageView pkMoreIco,
      @NonNull BubbleView praiseBubbleView, @NonNull RewardReceiveView receiveLuckyView,
      @NonNull Space spaceRight, @NonNull androidx.legacy.widget.Space spaceTop2,
      @NonNull androidx.legacy.widget.Space spaceTopOne, @NonNull FragmentContainerView themeAni,
      @NonNull AppCompatCheckedTextView tvFansChannel,
      @NonNull AppCompatCheckedTextView tvPublicChannel) {
    this.rootView = rootView;
    this.activitySlider = activitySlider;
    this.activitySliderBarrier = activitySliderBarrier;
    this.anchorRedEnvelopeView = anchorRedEnvelopeView;
    this.commentChannelContainer = commentChannelContainer;
    this.danmakuView = danmakuView;
    this.flProgram = flProgram;
    this.grabASeatListView = grabASeatListView;
    this.grabWater = grabWater;
    this.guideLinePkBottomLine = guideLinePkBottomLine;
    this.ivExitStudio = ivExitStudio;
    this.ivFansChannelNewMsgHint = ivFansChannelNewMsgHint;
    this.ivPublicChannelNewMsgHint = ivPublicChannelNewMsgHint;
    this.ivWatermark = ivWatermark;
    this.layoutCommentContainer = layoutCommentContainer;
    this.layoutWishAndTaskViewContainer = layoutWishAndTaskViewContainer;
    this.liveRoomMiddleRightRecycler = liveRoomMiddleRightRecycler;
    this.liveStudioAuthorFragment = liveStudioAuthorFragment;
    this.liveStudioBottomBar = liveStudioBottomBar;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.liveStudioContributionView = liveStudioContributionView;
    this.liveStudioFansCommentListView = liveStudioFansCommentListView;
    this.liveStudioGameContainer = liveStudioGameContainer;
    this.liveStudioLiveCornerView = liveStudioLiveCornerView;
    this.liveStudioLoudspeakerView = liveStudioLoudspeakerView;
    this.liveStudioMoreActivity = liveStudioMoreActivity;
    this.liveStudioProgramView = liveStudioProgramView;
    this.liveStudioUserJoinView = liveStudioUserJoinView;
    this.liveStudioWatcherListFragment = liveStudioWatcherListFragment;
    this.pkMoreBn = pkMoreBn;
    this.pkMoreIco = pkMoreIco;
    this.praiseBubbleView = praiseBubbleView;
    this.receiveLuckyView = receiveLuckyView;
    this.spaceRight = spaceRight;
    this.spaceTop2 = spaceTop2;
    this.spaceTopOne = spaceTopOne;
    this.themeAni = themeAni;
    this.tvFansChannel = tvFansChannel;
    this.tvPublicChannel = tvPublicChannel;
  }

  /**
   * Returns the stored view without a lookup. After inflate this is the parent that was passed in,
   * so adding or removing getRoot() moves the caller's own container.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Has no attach flag: the layout's views always go straight into parent, and parent becomes the
   * binding's root.
   */
  @NonNull
  public static IncludeLiveStudioViewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly despite the annotation, so a null parent fails here with the message
    // "parent" rather than at the first lookup inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate with a non-null root attaches the inflated views to
    // parent and returns parent. The return value is ignored because bind searches parent anyway.
    inflater.inflate(LiveStudioLayouts.include_live_studio_views, parent);
    // findViewById returns the first match in parent's subtree, so these ids must not already be
    // used by other views inside parent.
    return bind(parent);
  }

  /**
   * Creates no views and only finds them, so it also works on any view that already contains this
   * layout's children. The result is all-or-nothing: either a binding with every field set, or an
   * exception.
   */
  @NonNull
  public static IncludeLiveStudioViewsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets any failed lookup jump to the error path below while id still holds
    // the id that failed. Control cannot fall off the end of the block, because the block ends in
    // a return.
    missingId: {
      id = LiveStudioIds.activity_slider;
      // findViewById is generic, so this assignment is a cast. A view of another class under this
      // id throws ClassCastException here instead of the missing-view error.
      ConvenientBanner activitySlider = rootView.findViewById(id);
      if (activitySlider == null) {
        // For example, if this first lookup returns null, id is still activity_slider and the
        // message names it. Later ids are never checked, so only the first missing view in this
        // order is reported.
        break missingId;
      }

      id = LiveStudioIds.activity_slider_barrier;
      Barrier activitySliderBarrier = rootView.findViewById(id);
      if (activitySliderBarrier == null) {
        break missingId;
      }

      id = LiveStudioIds.anchor_red_envelope_view;
      RedEnvelopesView anchorRedEnvelopeView = rootView.findViewById(id);
      if (anchorRedEnvelopeView == null) {
        break missingId;
      }

      id = LiveStudioIds.comment_channel_container;
      ConstraintLayout commentChannelContainer = rootView.findViewById(id);
      if (commentChannelContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.danmaku_view;
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = LiveStudioIds.fl_program;
      AttachFrameLayout flProgram = rootView.findViewById(id);
      if (flProgram == null) {
        break missingId;
      }

      id = LiveStudioIds.grab_a_seat_list_view;
      RecyclerView grabASeatListView = rootView.findViewById(id);
      if (grabASeatListView == null) {
        break missingId;
      }

      id = LiveStudioIds.grab_water;
      Barrier grabWater = rootView.findViewById(id);
      if (grabWater == null) {
        break missingId;
      }

      id = LiveStudioIds.guide_line_pk_bottom_line;
      Guideline guideLinePkBottomLine = rootView.findViewById(id);
      if (guideLinePkBottomLine == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_exit_studio;
      FuroImageButton ivExitStudio = rootView.findViewById(id);
      if (ivExitStudio == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_fans_channel_new_msg_hint;
      AppCompatImageView ivFansChannelNewMsgHint = rootView.findViewById(id);
      if (ivFansChannelNewMsgHint == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_public_channel_new_msg_hint;
      AppCompatImageView ivPublicChannelNewMsgHint = rootView.findViewById(id);
      if (ivPublicChannelNewMsgHint == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_watermark;
      AppCompatImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_comment_container;
      ConstraintLayout layoutCommentContainer = rootView.findViewById(id);
      if (layoutCommentContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_wish_and_task_view_container;
      WishAndTaskViewContainer layoutWishAndTaskViewContainer = rootView.findViewById(id);
      if (layoutWishAndTaskViewContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.live_room_middle_right_recycler;
      RecyclerView liveRoomMiddleRightRecycler = rootView.findViewById(id);
      if (liveRoomMiddleRightRecycler == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_author_fragment;
      FragmentContainerView liveStudioAuthorFragment = rootView.findViewById(id);
      if (liveStudioAuthorFragment == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_bottom_bar;
      LiveStudioBottomBar liveStudioBottomBar = rootView.findViewById(id);
      if (liveStudioBottomBar == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_comment_list_view;
      LiveStudioCommentListView liveStudioCommentListView = rootView.findViewById(id);
      if (liveStudioCommentListView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_contribution_view;
      AppCompatTextView liveStudioContributionView = rootView.findViewById(id);
      if (liveStudioContributionView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_fans_comment_list_view;
      LiveStudioCommentListView liveStudioFansCommentListView = rootView.findViewById(id);
      if (liveStudioFansCommentListView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_game_container;
      LiveStudioGameViewContainer liveStudioGameContainer = rootView.findViewById(id);
      if (liveStudioGameContainer == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_live_corner_view;
      LiveViewPagerComponent liveStudioLiveCornerView = rootView.findViewById(id);
      if (liveStudioLiveCornerView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_loudspeaker_view;
      LiveStudioLoudspeakerView liveStudioLoudspeakerView = rootView.findViewById(id);
      if (liveStudioLoudspeakerView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_more_activity;
      FragmentContainerView liveStudioMoreActivity = rootView.findViewById(id);
      if (liveStudioMoreActivity == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_program_view;
      FragmentContainerView liveStudioProgramView = rootView.findViewById(id);
      if (liveStudioProgramView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_user_join_view;
      LiveStudioUserJoinView liveStudioUserJoinView = rootView.findViewById(id);
      if (liveStudioUserJoinView == null) {
        break missingId;
      }

      id = LiveStudioIds.live_studio_watcher_list_fragment;
      FragmentContainerView liveStudioWatcherListFragment = rootView.findViewById(id);
      if (liveStudioWatcherListFragment == null) {
        break missingId;
      }

      id = LiveStudioIds.pk_more_bn;
      AppCompatImageView pkMoreBn = rootView.findViewById(id);
      if (pkMoreBn == null) {
        break missingId;
      }

      id = LiveStudioIds.pk_more_ico;
      AppCompatImageView pkMoreIco = rootView.findViewById(id);
      if (pkMoreIco == null) {
        break missingId;
      }

      id = LiveStudioIds.praise_bubbleView;
      BubbleView praiseBubbleView = rootView.findViewById(id);
      if (praiseBubbleView == null) {
        break missingId;
      }

      id = LiveStudioIds.receive_lucky_view;
      RewardReceiveView receiveLuckyView = rootView.findViewById(id);
      if (receiveLuckyView == null) {
        break missingId;
      }

      id = LiveStudioIds.space_right;
      Space spaceRight = rootView.findViewById(id);
      if (spaceRight == null) {
        break missingId;
      }

      id = LiveStudioIds.space_top_2;
      androidx.legacy.widget.Space spaceTop2 = rootView.findViewById(id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = LiveStudioIds.space_top_one;
      androidx.legacy.widget.Space spaceTopOne = rootView.findViewById(id);
      if (spaceTopOne == null) {
        break missingId;
      }

      id = LiveStudioIds.theme_ani;
      FragmentContainerView themeAni = rootView.findViewById(id);
      if (themeAni == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_fans_channel;
      AppCompatCheckedTextView tvFansChannel = rootView.findViewById(id);
      if (tvFansChannel == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_public_channel;
      AppCompatCheckedTextView tvPublicChannel = rootView.findViewById(id);
      if (tvPublicChannel == null) {
        break missingId;
      }

      // Reached only when all thirty-eight lookups returned a view, so every field of the new
      // binding is non-null.
      return new IncludeLiveStudioViewsBinding(rootView, activitySlider, activitySliderBarrier,
          anchorRedEnvelopeView, commentChannelContainer, danmakuView, flProgram, grabASeatListView,
          grabWater, guideLinePkBottomLine, ivExitStudio, ivFansChannelNewMsgHint,
          ivPublicChannelNewMsgHint, ivWatermark, layoutCommentContainer,
          layoutWishAndTaskViewContainer, liveRoomMiddleRightRecycler, liveStudioAuthorFragment,
          liveStudioBottomBar, liveStudioCommentListView, liveStudioContributionView,
          liveStudioFansCommentListView, liveStudioGameContainer, liveStudioLiveCornerView,
          liveStudioLoudspeakerView, liveStudioMoreActivity, liveStudioProgramView,
          liveStudioUserJoinView, liveStudioWatcherListFragment, pkMoreBn, pkMoreIco,
          praiseBubbleView, receiveLuckyView, spaceRight, spaceTop2, spaceTopOne, themeAni,
          tvFansChannel, tvPublicChannel);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if rootView's resources have no name for the
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need not declare it, and a layout that lacks a required
    // view fails as soon as it is bound.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
