/*
 * Binds the live studio streamer layout's views to typed fields. inflate adds the layout's views
 * directly into a caller-supplied parent and then binds from that parent. bind looks up each of
 * the thirty-two required children by id under a root view, in a fixed order, and passes them to
 * the private constructor only when all were found. If any lookup returns null, bind stops at that
 * view and throws a NullPointerException naming its resource, so a partly filled binding is never
 * returned. Callers then reach views through the final fields instead of repeating lookups.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.BubbleView;
import com.lorvedor.module.livestudio.view.LiveStudioLoudspeakerView;
import com.lorvedor.module.livestudio.view.RedEnvelopesView;
import com.lorvedor.module.livestudio.view.banner.LiveViewPagerComponent;
import com.lorvedor.module.livestudio.view.banner.WishAndTaskViewContainer;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomBar;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioUserJoinView;
import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.brivatix.ui.view.AttachFrameLayout;
import com.brivatix.ui.view.DanmakuView;
import com.brivatix.ui.view.FuroImageButton;

import java.util.Objects;

/**
 * Every field is final and set once in the constructor, so a binding describes exactly the view
 * tree it was bound against; binding again after the tree changes needs a new instance.
 */
public final class IncludeLiveStudioStreamerViewsBinding implements ViewBinding {
  /**
   * Holds the view bind searched from. On the inflate path this is the caller's parent, not a view
   * created by inflation, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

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
   * Even a layout guide is required here: if the layout lacks this id, bind fails just as it would
   * for a visible widget.
   */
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
  public final FragmentContainerView liveStudioAuthorView;

  @NonNull
  public final LiveStudioBottomBar liveStudioBottomBar;

  @NonNull
  public final LiveStudioCommentListView liveStudioCommentListView;

  @NonNull
  public final AppCompatTextView liveStudioContributionView;

  /**
   * Shares its type with liveStudioCommentListView; the two are told apart only by the ids bind
   * uses, so swapping the ids would silently swap the fields.
   */
  @NonNull
  public final LiveStudioCommentListView liveStudioFansCommentListView;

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
  public final AppCompatImageView pkMoreIco;

  @NonNull
  public final BubbleView praiseBubbleView;

  /**
   * Spacers are looked up and required like any other child, so removing one from the layout makes
   * bind throw.
   */
  @NonNull
  public final Space spaceTop2;

  @NonNull
  public final Space spaceTopOne;

  @NonNull
  public final LocalSVGAPlayerView svgaView;

  @NonNull
  public final FragmentContainerView themeAni;

  /**
   * Same type as tvPublicChannel; only the id lookup in bind decides which view lands in which
   * field.
   */
  @NonNull
  public final AppCompatCheckedTextView tvFansChannel;

  @NonNull
  public final AppCompatCheckedTextView tvPublicChannel;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null. Several
   * neighbouring parameters share a type (the FragmentContainerViews, the AppCompatImageViews, the
   * two Spaces), so reordering arguments at the call site would still compile but wire the wrong
   * views to fields.
   */
  private IncludeLiveStudioStreamerViewsBinding(@NonNull View rootView,
      @NonNull RedEnvelopesView anchorRedEnvelopeView,
      @NonNull ConstraintLayout commentChannelContainer, @NonNull DanmakuView danmakuView,
      @NonNull AttachFrameLayout flProgram, @NonNull RecyclerView grabASeatListView,
      @NonNull Guideline guideLinePkBottomLine, @NonNull FuroImageButton ivExitStudio,
      @NonNull AppCompatImageView ivFansChannelNewMsgHint,
      @NonNull AppCompatImageView ivPublicChannelNewMsgHint, @NonNull AppCompatImageView ivWatermark,
      @NonNull ConstraintLayout layoutCommentContainer,
      @NonNull WishAndTaskViewContainer layoutWishAndTaskViewContainer,
      @NonNull RecyclerView liveRoomMiddleRightRecycler,
      @NonNull FragmentContainerView liveStudioAuthorView,
      @NonNull LiveStudioBottomBar liveStudioBottomBar,
      @NonNull LiveStudioCommentListView liveStudioCommentListView,
      @NonNull AppCompatTextView liveStudioContributionView,
      @NonNull LiveStudioCommentListView liveStudioFansCommentListView,
      @NonNull LiveViewPagerComponent liveStudioLiveCornerView,
      @NonNull LiveStudioLoudspeakerView liveStudioLoudspeakerView,
      @NonNull FragmentContainerView liveStudioMoreActivity,
      @NonNull FragmentContainerView liveStudioProgramView,
      @NonNull LiveStudioUserJoinView liveStudioUserJoinView,
      @NonNull FragmentContainerView liveStudioWatcherListFragment,
      @NonNull AppCompatImageView pkMoreIco, @NonNull BubbleView praiseBubbleView,
      @NonNull Space spaceTop2, @NonNull Space spaceTopOne, @NonNull LocalSVGAPlayerView svgaView,
      @NonNull FragmentContainerView themeAni, @NonNull AppCompatCheckedTextView tvFansChannel,
      @NonNull AppCompatCheckedTextView tvPublicChannel) {
    // The root is stored as passed; it is not checked against the children, which bind found
    // somewhere in its subtree.
    this.rootView = rootView;
    this.anchorRedEnvelopeView = anchorRedEnvelopeView;
    this.commentChannelContainer = commentChannelContainer;
    this.danmakuView = danmakuView;
    this.flProgram = flProgram;
    this.grabASeatListView = grabASeatListView;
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
    this.liveStudioLiveCornerView = liveStudioLiveCornerView;
    this.liveStudioLoudspeakerView = liveStudioLoudspeakerView;
    this.liveStudioMoreActivity = liveStudioMoreActivity;
    this.liveStudioProgramView = liveStudioProgramView;
    this.liveStudioUserJoinView = liveStudioUserJoinView;
    this.liveStudioWatcherListFragment = liveStudioWatcherListFragment;
    this.pkMoreIco = pkMoreIco;
    this.praiseBubbleView = praiseBubbleView;
    this.spaceTop2 = spaceTop2;
    this.spaceTopOne = spaceTopOne;
    this.svgaView = svgaView;
    this.themeAni = themeAni;
    this.tvFansChannel = tvFansChannel;
    this.tvPublicChannel = tvPublicChannel;
  }

  /**
   * Satisfies ViewBinding so generic code can attach or remove the bound hierarchy without knowing
   * this class.
   */
  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind searched from; after inflate this is the parent the layout was added
    // into.
    return rootView;
  }

  /**
   * Inflates the layout into parent, attaching it, then binds from parent, so parent must be the
   * only tree these ids are searched in. Calling it twice on the same parent adds a second copy,
   * and the lookups then return whichever match findViewById reaches first.
   */
  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate attaches only when given a non-null root, so a null parent would
    // leave the views unattached and bind would have nothing to search; this fails early with the
    // message "parent".
    Objects.requireNonNull(parent, "parent");
    // With a non-null root the two-argument LayoutInflater.inflate attaches the new views to it,
    // which is why its return value is not kept and the search starts from parent.
    inflater.inflate(LiveStudioLayouts.include_live_studio_streamer_views, parent);
    // Searching from parent rather than from a returned child means the lookups also cover any
    // views parent already held, so an existing child with a clashing id could be picked up
    // instead.
    return bind(parent);
  }

  /**
   * Usable on its own for a tree inflated elsewhere. findViewById searches rootView and its
   * descendants, so the root may itself match an id. Each assignment casts the found view to the
   * field's type; a view with the right id but another class throws ClassCastException here
   * instead of the missing-view exception.
   */
  @NonNull
  public static IncludeLiveStudioStreamerViewsBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that the first missing view can be reported.
    int id;
    // A labelled block lets each failed lookup break straight past the constructor call to the
    // error path below; the only way out without breaking is the return at its end.
    missingId: {
      // For example, if anchor_red_envelope_view is found but comment_channel_container is not, id
      // holds the comment container's id when break runs, so the error names that view and not the
      // first.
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

      id = LiveStudioIds.live_studio_author_view;
      FragmentContainerView liveStudioAuthorView = rootView.findViewById(id);
      if (liveStudioAuthorView == null) {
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

      id = LiveStudioIds.space_top_2;
      Space spaceTop2 = rootView.findViewById(id);
      if (spaceTop2 == null) {
        break missingId;
      }

      id = LiveStudioIds.space_top_one;
      Space spaceTopOne = rootView.findViewById(id);
      if (spaceTopOne == null) {
        break missingId;
      }

      id = LiveStudioIds.svga_view;
      LocalSVGAPlayerView svgaView = rootView.findViewById(id);
      if (svgaView == null) {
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

      // Reached only after all thirty-two checks passed; the arguments follow the same order as
      // the lookups and the fields.
      return new IncludeLiveStudioStreamerViewsBinding(rootView, anchorRedEnvelopeView,
          commentChannelContainer, danmakuView, flProgram, grabASeatListView, guideLinePkBottomLine,
          ivExitStudio, ivFansChannelNewMsgHint, ivPublicChannelNewMsgHint, ivWatermark,
          layoutCommentContainer, layoutWishAndTaskViewContainer, liveRoomMiddleRightRecycler,
          liveStudioAuthorView, liveStudioBottomBar, liveStudioCommentListView,
          liveStudioContributionView, liveStudioFansCommentListView, liveStudioLiveCornerView,
          liveStudioLoudspeakerView, liveStudioMoreActivity, liveStudioProgramView,
          liveStudioUserJoinView, liveStudioWatcherListFragment, pkMoreIco, praiseBubbleView,
          spaceTop2, spaceTopOne, svgaView, themeAni, tvFansChannel, tvPublicChannel);
    }
    // Only reachable through a break, so id is the one that failed. getResourceName turns the id
    // into the package:type/entry form, e.g. ending in id/danmaku_view; an id unknown to these
    // resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets a NullPointerException whose message ends with that resource name, which
    // points straight at the layout entry to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
