/*
 * Binds one included live-studio layout to typed fields so callers can reach its child views
 * without repeated lookups. `inflate` adds the layout's views into a caller-supplied parent and
 * then passes that parent to `bind`. `bind` looks up each required child by id in a fixed sequence
 * and hands the results to the private constructor, which stores them in public final fields. If
 * any lookup comes back null, `bind` stops and throws, naming the resource of the first id that
 * failed. Views can be reached only through the fields and `getRoot`, so a binding must come from
 * `inflate`, or from `bind` on a view that already holds these children.
 */
package com.qz.rtcliveboardmodule.databinding;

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
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.LiveStudioGameViewContainer;
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView;
import com.lorvedor.module.livestudio.view.RedEnvelopesView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.banner.WishAndTaskViewContainer;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.module.livestudio.view.luckyreward.RewardReceiveView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioAuthorView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioUserJoinView;
import com.brivatix.ui.view.AttachFrameLayout;
import com.brivatix.ui.view.DanmakuView;
import com.brivatix.ui.view.FuroImageButton;
import com.qz.rtcliveboardmodule.RtcIdRes;
import com.qz.rtcliveboardmodule.LayoutIds;

import java.util.Objects;

/**
 * Instances are built only by `bind`, so every field refers to a view found in the root's subtree
 * at bind time. The binding keeps no other state and never looks views up again afterwards.
 */
public final class VoiceIncludeLiveStudioViewsBinding implements ViewBinding {
  /**
   * When the binding comes from `inflate`, this is the parent container passed in, not a view
   * created from the layout, because `bind` is called on that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConvenientBanner activitySlider;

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

  @NonNull
  public final RecyclerView grabASeatListView;

  /**
   * A constraint helper, but `bind` finds it by id like any other view and treats it as required
   * too.
   */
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

  @NonNull
  public final LiveStudioAuthorView liveStudioAuthorView;

  @NonNull
  public final LiveStudioBottomBar liveStudioBottomBar;

  /**
   * Shares its type with `liveStudioFansCommentListView`; the two are told apart only by the
   * different ids used for them in `bind`.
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

  /**
   * This field uses the platform `Space` class, while `spaceTop2` and `spaceTopOne` use the legacy
   * support `Space`. Each field's type must match the class the layout declares, or `bind` fails
   * with a cast error at the assignment rather than the missing-view error.
   */
  @NonNull
  public final Space spaceRight;

  @NonNull
  public final androidx.legacy.widget.Space spaceTop2;

  @NonNull
  public final androidx.legacy.widget.Space spaceTopOne;

  @NonNull
  public final AppCompatCheckedTextView tvFansChannel;

  @NonNull
  public final AppCompatCheckedTextView tvPublicChannel;

  @NonNull
  public final AppCompatTextView tvWatcherCount;

  private VoiceIncludeLiveStudioViewsBinding(@NonNull View rootView,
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
      @NonNull LiveStudioAuthorView liveStudioAuthorView,
      @NonNull LiveStudioBottomBar liveStudioBottomBar,
      @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull AppCompatTextView liveStudioContributionView,
      @NonNull LiveStudioCommentListView liveStudioFansCommentListView,
      @NonNull LiveStudioGameViewContainer liveStudioGameContainer,
      @NonNull LiveViewPagerComponent liveStudioLiveCornerView,
      @NonNull LiveStudioLoudspeakerView liveStudioLoudspeakerView,
      @NonNull FragmentContainerView liveStudioProgramView,
      @NonNull LiveStudioUserJoinView liveStudioUserJoinView,
      @NonNull FragmentContainerView liveStudioWatcherListFragment,
      @NonNull AppCompatImageView pkMoreBn, @NonNull AppCompatImageView pkMoreIco,
      @NonNull BubbleView praiseBubbleView, @NonNull RewardReceiveView receiveLuckyView,
      @NonNull Space spaceRight, @NonNull androidx.legacy.widget.Space spaceTop2,
      @NonNull androidx.legacy.widget.Space spaceTopOne,
      @NonNull AppCompatCheckedTextView tvFansChannel,
      @NonNull AppCompatCheckedTextView tvPublicChannel, @NonNull AppCompatTextView tvWatcherCount) {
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
    this.liveStudioAuthorView = liveStudioAuthorView;
    this.liveStudioBottomBar = liveStudioBottomBar;
    this.liveStudioCommentListView = liveStudioCommentListView;
    this.liveStudioContributionView = liveStudioContributionView;
    this.liveStudioFansCommentListView = liveStudioFansCommentListView;
    this.liveStudioGameContainer = liveStudioGameContainer;
    this.liveStudioLiveCornerView = liveStudioLiveCornerView;
    this.liveStudioLoudspeakerView = liveStudioLoudspeakerView;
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
    this.tvFansChannel = tvFansChannel;
    this.tvPublicChannel = tvPublicChannel;
    this.tvWatcherCount = tvWatcherCount;
  }

  /**
   * Returns whatever view was passed to `bind`. After `inflate`, that is the parent supplied by
   * the caller.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike the usual binding inflate, this one has no attach flag. The parent is mandatory, and
   * the layout's views always become children of it.
   */
  @NonNull
  public static VoiceIncludeLiveStudioViewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent would make the two-argument inflate return a detached view that `bind(parent)`
    // could never search. Failing here gives a clear message naming `parent` instead.
    Objects.requireNonNull(parent, "parent");
    // The two-argument `LayoutInflater.inflate` attaches the result to a non-null root. The
    // returned view is ignored because every lookup is done from the parent.
    inflater.inflate(LayoutIds.voice_include_live_studio_views, parent);
    // `findViewById` searches the parent's whole subtree depth-first. If the parent already held
    // views with the same ids, a lookup may return one of those instead of a newly inflated child.
    return bind(parent);
  }

  /**
   * Works on any view whose subtree holds all required ids, whether it was inflated by `inflate`
   * or elsewhere. Each lookup's result is assigned to a concrete type, so a view with the right id
   * but the wrong class fails with a cast error, not the missing-id error.
   */
  @NonNull
  public static VoiceIncludeLiveStudioViewsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a `break`, it still holds the id whose
    // lookup just failed, for the error message below.
    int id;
    // Every null check breaks out of this block, skipping the constructor call and falling through
    // to the throw. Only a run with no null lookups reaches the `return`.
    missingId: {
      // The checks run in this fixed order and stop at the first null. If, say, both
      // `danmaku_view` and `tv_watcher_count` are absent, only `danmaku_view` is reported.
      id = RtcIdRes.activity_slider;
      ConvenientBanner activitySlider = rootView.findViewById(id);
      if (activitySlider == null) {
        break missingId;
      }

      id = RtcIdRes.activity_slider_barrier;
      Barrier activitySliderBarrier = rootView.findViewById(id);
      if (activitySliderBarrier == null) {
        break missingId;
      }

      id = RtcIdRes.anchor_red_envelope_view;
      RedEnvelopesView anchorRedEnvelopeView = rootView.findViewById(id);
      if (anchorRedEnvelopeView == null) {
        break missingId;
      }

      id = RtcIdRes.comment_channel_container;
      ConstraintLayout commentChannelContainer = rootView.findViewById(id);
      if (commentChannelContainer == null) {
        break missingId;
      }

      id = RtcIdRes.danmaku_view;
      DanmakuView danmakuView = rootView.findViewById(id);
      if (danmakuView == null) {
        break missingId;
      }

      id = RtcIdRes.fl_program;
      AttachFrameLayout flProgram = rootView.findViewById(id);
      if (flProgram == null) {
        break missingId;
      }

      id = RtcIdRes.grab_a_seat_list_view;
      RecyclerView grabASeatListView = rootView.findViewById(id);
      if (grabASeatListView == null) {
        break missingId;
      }

      id = RtcIdRes.grab_water;
      Barrier grabWater = rootView.findViewById(id);
      if (grabWater == null) {
        break missingId;
      }

      // A guideline positions other views without drawing anything, yet it is still a required id
      // here. Removing it from the layout makes `bind` throw.
      id = RtcIdRes.guide_line_pk_bottom_line;
      Guideline guideLinePkBottomLine = rootView.findViewById(id);
      if (guideLinePkBottomLine == null) {
        break missingId;
      }

      id = RtcIdRes.iv_exit_studio;
      FuroImageButton ivExitStudio = rootView.findViewById(id);
      if (ivExitStudio == null) {
        break missingId;
      }

      id = RtcIdRes.iv_fans_channel_new_msg_hint;
      AppCompatImageView ivFansChannelNewMsgHint = rootView.findViewById(id);
      if (ivFansChannelNewMsgHint == null) {
        break missingId;
      }

      id = RtcIdRes.iv_public_channel_new_msg_hint;
      AppCompatImageView ivPublicChannelNewMsgHint = rootView.findViewById(id);
      if (ivPublicChannelNewMsgHint == null) {
        break missingId;
      }

      id = RtcIdRes.iv_watermark;
      AppCompatImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = RtcIdRes.layout_comment_container;
      ConstraintLayout layoutCommentContainer = rootView.findViewById(id);
      if (layoutCommentContainer == null) {
        break missingId;
      }

      id = RtcIdRes.layout_wish_and_task_view_container;
      WishAndTaskViewContainer layoutWishAndTaskViewContainer = rootView.findViewById(id);
      if (layoutWishAndTaskViewContainer == null) {
        break missingId;
      }

      id = RtcIdRes.live_room_middle_right_recycler;
      RecyclerView liveRoomMiddleRightRecycler = rootView.findViewById(id);
      if (liveRoomMiddleRightRecycler == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_author_view;
      LiveStudioAuthorView liveStudioAuthorView = rootView.findViewById(id);
      if (liveStudioAuthorView == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_bottom_bar;
      LiveStudioBottomBar liveStudioBottomBar = rootView.findViewById(id);
      if (liveStudioBottomBar == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_comment_list_view;
      LiveStudioCommentListView liveStudioCommentListView = rootView.findViewById(id);
      if (liveStudioCommentListView == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_contribution_view;
      AppCompatTextView liveStudioContributionView = rootView.findViewById(id);
      if (liveStudioContributionView == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_fans_comment_list_view;
      LiveStudioCommentListView liveStudioFansCommentListView = rootView.findViewById(id);
      if (liveStudioFansCommentListView == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_game_container;
      LiveStudioGameViewContainer liveStudioGameContainer = rootView.findViewById(id);
      if (liveStudioGameContainer == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_live_corner_view;
      LiveViewPagerComponent liveStudioLiveCornerView = rootView.findViewById(id);
      if (liveStudioLiveCornerView == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_loudspeaker_view;
      LiveStudioLoudspeakerView liveStudioLoudspeakerView = rootView.findViewById(id);
      if (liveStudioLoudspeakerView == null) {
        break missingId;
      }

      // Only the container view is bound. No fragment is created or attached by this class, so any
      // fragment hosted in it has to be added by the caller.
      id = RtcIdRes.live_studio_program_view;
      FragmentContainerView liveStudioProgramView = rootView.findViewById(id);
      if (liveStudioProgramView == null) {
        break missingId;
      }

      id = RtcIdRes.live_studio_user_join_view;
      LiveStudioUserJoinView liveStudioUserJoinView = rootView.findViewById(id);
      if (liveStudioUserJoinView == null) {
        break missingId;
      }

      // This id has to be present in the subtree like the rest, although, like the other fragment
      // container, no fragment comes with it from this class.
      id = RtcIdRes.live_studio_watcher_list_fragment;
      FragmentContainerView liveStudioWatcherListFragment = rootView.findViewById(id);
      if (liveStudioWatcherListFragment == null) {
        break missingId;
      }

      id = RtcIdRes.pk_more_bn;
      AppCompatImageView pkMoreBn = rootView.findViewById(id);
      if (pkMoreBn == null) {
        break missingId;
      }

      id = RtcIdRes.pk_more_ico;
      AppCompatImageView pkMoreIco = rootView.findViewById(id);
      if (pkMoreIco == null) {
        break missingId;
      }

      id = RtcIdRes.praise_bubbleView;
      BubbleView praiseBubbleView = rootView.findViewById(id);
      if (praiseBubbleView == null) {
        break missingId;
      }

      id = RtcIdRes.receive_lucky_view;
      RewardReceiveView receiveLuckyView = rootView.findViewById(id);
      if (receiveLuckyView == null) {
        break missingId;
      }

      id = RtcIdRes.space_right;
      Space spaceRight = rootView.findViewById(id);
      if (spaceRight == null) {
        break missingId;
      }

      // Resolved as the legacy support `Space`, matching the field type. Swapping it for the
      // platform `Space` in the layout, or the reverse, breaks the cast in this line.
      id = RtcIdRes.space_top_2;
      androidx.legacy.widget.Space spaceTop2 = rootView.findViewById(id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = RtcIdRes.space_top_one;
      androidx.legacy.widget.Space spaceTopOne = rootView.findViewById(id);
      if (spaceTopOne == null) {
        break missingId;
      }

      // Both channel labels are checked text views. The binding only holds them and does not read
      // or change their checked state.
      id = RtcIdRes.tv_fans_channel;
      AppCompatCheckedTextView tvFansChannel = rootView.findViewById(id);
      if (tvFansChannel == null) {
        break missingId;
      }

      id = RtcIdRes.tv_public_channel;
      AppCompatCheckedTextView tvPublicChannel = rootView.findViewById(id);
      if (tvPublicChannel == null) {
        break missingId;
      }

      id = RtcIdRes.tv_watcher_count;
      AppCompatTextView tvWatcherCount = rootView.findViewById(id);
      if (tvWatcherCount == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root passed in becomes
      // `getRoot`'s result, and each found view goes to the matching constructor argument.
      return new VoiceIncludeLiveStudioViewsBinding(rootView, activitySlider, activitySliderBarrier,
          anchorRedEnvelopeView, commentChannelContainer, danmakuView, flProgram, grabASeatListView,
          grabWater, guideLinePkBottomLine, ivExitStudio, ivFansChannelNewMsgHint,
          ivPublicChannelNewMsgHint, ivWatermark, layoutCommentContainer,
          layoutWishAndTaskViewContainer, liveRoomMiddleRightRecycler, liveStudioAuthorView,
          liveStudioBottomBar, liveStudioCommentListView, liveStudioContributionView,
          liveStudioFansCommentListView, liveStudioGameContainer, liveStudioLiveCornerView,
          liveStudioLoudspeakerView, liveStudioProgramView, liveStudioUserJoinView,
          liveStudioWatcherListFragment, pkMoreBn, pkMoreIco, praiseBubbleView, receiveLuckyView,
          spaceRight, spaceTop2, spaceTopOne, tvFansChannel, tvPublicChannel, tvWatcherCount);
    }
    // Converts the numeric id into its full resource name of the form package:type/entry. For a
    // missing `danmaku_view`, for example, the message ends with the package name followed by
    // `:id/danmaku_view`.
    String missingId = rootView.getResources().getResourceName(id);
    // A `NullPointerException` is thrown rather than a checked exception, so callers of `inflate`
    // or `bind` see it unless they catch it explicitly.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
