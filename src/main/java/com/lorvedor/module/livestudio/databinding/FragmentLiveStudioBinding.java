/*
 * Binds the views of the live studio fragment layout to typed fields so callers reach them without
 * repeated lookups. A caller either inflates the layout through inflate, which hands the new root
 * to bind, or passes an already inflated root straight to bind. bind resolves each required view
 * by ID under that root, throws on the first ID it cannot find, and otherwise builds one immutable
 * binding whose fields all point into that single view tree. The root must be a TouchEventView,
 * and it is exposed both through getRoot and as tevLive.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.LiveStudioClearView;
import com.lorvedor.module.livestudio.view.LiveStudioGiftFloatingScreen;
import com.lorvedor.module.livestudio.view.LiveStudioTopWayEnterView;
import com.lorvedor.module.livestudio.view.RainyEnvelopViewContainer;
import com.lorvedor.module.livestudio.view.TouchEventView;
import com.lorvedor.sdk.viewlibrary.view.FitsSystemWindowsConstraintLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStatusView;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioClearScreenLayout;
import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioEmptyView;
import com.lorvedor.sdk.viewlibrary.view.studio.pk.LiveStudioPKView;
import com.brivatix.live.watcher.view.EVMediaPlayerView;
import com.brivatix.resources.view.GiftPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;

/**
 * All fields are final and set once in the constructor, so the binding never looks views up again
 * after bind returns.
 */
public final class FragmentLiveStudioBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; it is the same object as tevLive.
     */
    @NonNull
    private final TouchEventView rootView;

    @NonNull
    public final FitsSystemWindowsConstraintLayout clClearableViews;

    @NonNull
    public final LiveStudioClearScreenLayout clearScreenLayout;

    @NonNull
    public final LiveStudioClearView clearView;

    @NonNull
    public final EVMediaPlayerView evMediaPlayerView;

    @NonNull
    public final GiftPlayerView giftPlayerView;

    /**
     * A ConstraintLayout Group changes the visibility of every view it references at once, so
     * toggling it affects all its members together.
     */
    @NonNull
    public final Group groupHidePk;

    /**
     * Guidelines draw nothing; they serve as ConstraintLayout anchors that other views can be
     * constrained to, yet bind still requires each of the three to be present.
     */
    @NonNull
    public final Guideline guideLine1;

    @NonNull
    public final Guideline guideLine2;

    @NonNull
    public final Guideline guideLine3;

    @NonNull
    public final AppCompatImageView ivPkDoubleModeHidePkBg;

    @NonNull
    public final AppCompatImageView ivPkDoubleModeHidePkVoice;

    @NonNull
    public final FrameLayout layoutGameContainer1;

    @NonNull
    public final RainyEnvelopViewContainer layoutRainyEnvelopContainer;

    @NonNull
    public final LiveStatusView liveStatusView;

    @NonNull
    public final LiveStudioEmptyView liveStudioEmptyView;

    @NonNull
    public final LiveStudioPKView liveStudioPkView;

    @NonNull
    public final ImageView loadingImg;

    /**
     * Not found by ID: bind fills it by casting the root itself.
     */
    @NonNull
    public final TouchEventView tevLive;

    @NonNull
    public final LiveStudioTopWayEnterView topRankLoudspeaker;

    @NonNull
    public final UserJoinAnimationView userJoinAnimationView;

    @NonNull
    public final LiveStudioGiftFloatingScreen viewGiftFloating;

    /**
     * Private, so only bind creates instances, and only after every view has passed its null
     * check, which is what keeps the NonNull annotations true.
     */
    private FragmentLiveStudioBinding(@NonNull TouchEventView rootView,
            @NonNull FitsSystemWindowsConstraintLayout clClearableViews,
            @NonNull LiveStudioClearScreenLayout clearScreenLayout,
            @NonNull LiveStudioClearView clearView, @NonNull EVMediaPlayerView evMediaPlayerView,
            @NonNull GiftPlayerView giftPlayerView, @NonNull Group groupHidePk,
            @NonNull Guideline guideLine1, @NonNull Guideline guideLine2,
            @NonNull Guideline guideLine3, @NonNull AppCompatImageView ivPkDoubleModeHidePkBg,
            @NonNull AppCompatImageView ivPkDoubleModeHidePkVoice,
            @NonNull FrameLayout layoutGameContainer1,
            @NonNull RainyEnvelopViewContainer layoutRainyEnvelopContainer,
            @NonNull LiveStatusView liveStatusView,
            @NonNull LiveStudioEmptyView liveStudioEmptyView,
            @NonNull LiveStudioPKView liveStudioPkView, @NonNull ImageView loadingImg,
            @NonNull TouchEventView tevLive, @NonNull LiveStudioTopWayEnterView topRankLoudspeaker,
            @NonNull UserJoinAnimationView userJoinAnimationView,
            @NonNull LiveStudioGiftFloatingScreen viewGiftFloating) {
        this.rootView = rootView;
        this.clClearableViews = clClearableViews;
        this.clearScreenLayout = clearScreenLayout;
        this.clearView = clearView;
        this.evMediaPlayerView = evMediaPlayerView;
        this.giftPlayerView = giftPlayerView;
        this.groupHidePk = groupHidePk;
        this.guideLine1 = guideLine1;
        this.guideLine2 = guideLine2;
        this.guideLine3 = guideLine3;
        this.ivPkDoubleModeHidePkBg = ivPkDoubleModeHidePkBg;
        this.ivPkDoubleModeHidePkVoice = ivPkDoubleModeHidePkVoice;
        this.layoutGameContainer1 = layoutGameContainer1;
        this.layoutRainyEnvelopContainer = layoutRainyEnvelopContainer;
        this.liveStatusView = liveStatusView;
        this.liveStudioEmptyView = liveStudioEmptyView;
        this.liveStudioPkView = liveStudioPkView;
        this.loadingImg = loadingImg;
        this.tevLive = tevLive;
        this.topRankLoudspeaker = topRankLoudspeaker;
        this.userJoinAnimationView = userJoinAnimationView;
        this.viewGiftFloating = viewGiftFloating;
    }

    @Override
    @NonNull
    public TouchEventView getRoot() {
        // Returns the top of the inflated tree, the same object held in tevLive.
        return rootView;
    }

    @NonNull
    public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the layout root gets no parent-generated layout params and is attached
        // to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLiveStudioBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root, while attaching is done by hand below.
        View root = inflater.inflate(LiveStudioLayouts.fragment_live_studio, parent, false);
        // When attachToParent is true the parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a view is missing the root is already in the parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static FragmentLiveStudioBinding bind(@NonNull View rootView) {
        // Holds the ID of the most recent lookup; after a break it therefore names exactly the
        // view that was missing.
        int id;
        // Each successful path ends with the return inside this block, so control only reaches the
        // code after it when some lookup gave null.
        missingId: {
            // The ID is stored before the lookup so the error message below can report it.
            id = LiveStudioIds.cl_clearable_views;
            // findViewById searches the root and all its descendants, so the view may sit at any
            // depth of the layout.
            FitsSystemWindowsConstraintLayout clClearableViews = rootView.findViewById(id);
            if (clClearableViews == null) {
                break missingId;
            }

            id = LiveStudioIds.clear_screen_layout;
            LiveStudioClearScreenLayout clearScreenLayout = rootView.findViewById(id);
            if (clearScreenLayout == null) {
                break missingId;
            }

            id = LiveStudioIds.clear_view;
            LiveStudioClearView clearView = rootView.findViewById(id);
            if (clearView == null) {
                break missingId;
            }

            id = LiveStudioIds.ev_media_player_view;
            EVMediaPlayerView evMediaPlayerView = rootView.findViewById(id);
            if (evMediaPlayerView == null) {
                break missingId;
            }

            id = LiveStudioIds.gift_player_view;
            GiftPlayerView giftPlayerView = rootView.findViewById(id);
            if (giftPlayerView == null) {
                break missingId;
            }

            id = LiveStudioIds.group_hide_pk;
            Group groupHidePk = rootView.findViewById(id);
            if (groupHidePk == null) {
                break missingId;
            }

            id = LiveStudioIds.guide_line_1;
            Guideline guideLine1 = rootView.findViewById(id);
            if (guideLine1 == null) {
                break missingId;
            }

            id = LiveStudioIds.guide_line_2;
            Guideline guideLine2 = rootView.findViewById(id);
            if (guideLine2 == null) {
                break missingId;
            }

            id = LiveStudioIds.guide_line_3;
            Guideline guideLine3 = rootView.findViewById(id);
            if (guideLine3 == null) {
                break missingId;
            }

            id = LiveStudioIds.iv_pk_double_mode_hide_pk_bg;
            AppCompatImageView ivPkDoubleModeHidePkBg = rootView.findViewById(id);
            if (ivPkDoubleModeHidePkBg == null) {
                break missingId;
            }

            id = LiveStudioIds.iv_pk_double_mode_hide_pk_voice;
            AppCompatImageView ivPkDoubleModeHidePkVoice = rootView.findViewById(id);
            if (ivPkDoubleModeHidePkVoice == null) {
                break missingId;
            }

            id = LiveStudioIds.layout_game_container1;
            FrameLayout layoutGameContainer1 = rootView.findViewById(id);
            if (layoutGameContainer1 == null) {
                break missingId;
            }

            id = LiveStudioIds.layout_rainy_envelop_container;
            RainyEnvelopViewContainer layoutRainyEnvelopContainer = rootView.findViewById(id);
            if (layoutRainyEnvelopContainer == null) {
                break missingId;
            }

            id = LiveStudioIds.live_status_view;
            LiveStatusView liveStatusView = rootView.findViewById(id);
            if (liveStatusView == null) {
                break missingId;
            }

            id = LiveStudioIds.live_studio_empty_view;
            LiveStudioEmptyView liveStudioEmptyView = rootView.findViewById(id);
            if (liveStudioEmptyView == null) {
                break missingId;
            }

            id = LiveStudioIds.live_studio_pk_view;
            LiveStudioPKView liveStudioPkView = rootView.findViewById(id);
            if (liveStudioPkView == null) {
                break missingId;
            }

            id = LiveStudioIds.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            // No lookup here: the root itself is cast, so a root of another type raises
            // ClassCastException rather than the missing-view error, and does so before the last
            // three lookups run.
            TouchEventView tevLive = (TouchEventView) rootView;

            // Lookups run in field order, so when several views are missing only the first one in
            // this sequence is reported.
            id = LiveStudioIds.top_rank_loudspeaker;
            LiveStudioTopWayEnterView topRankLoudspeaker = rootView.findViewById(id);
            if (topRankLoudspeaker == null) {
                break missingId;
            }

            id = LiveStudioIds.user_join_animation_view;
            UserJoinAnimationView userJoinAnimationView = rootView.findViewById(id);
            if (userJoinAnimationView == null) {
                break missingId;
            }

            id = LiveStudioIds.view_gift_floating;
            LiveStudioGiftFloatingScreen viewGiftFloating = rootView.findViewById(id);
            if (viewGiftFloating == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and again through tevLive, so both fields
            // refer to one object.
            return new FragmentLiveStudioBinding((TouchEventView) rootView, clClearableViews,
                    clearScreenLayout, clearView, evMediaPlayerView, giftPlayerView, groupHidePk,
                    guideLine1, guideLine2, guideLine3, ivPkDoubleModeHidePkBg,
                    ivPkDoubleModeHidePkVoice, layoutGameContainer1, layoutRainyEnvelopContainer,
                    liveStatusView, liveStudioEmptyView, liveStudioPkView, loadingImg, tevLive,
                    topRankLoudspeaker, userJoinAnimationView, viewGiftFloating);
        }
        // Turns the numeric ID into its resource name of the form package:type/entry; for example,
        // if loading_img were missing, id would still hold LiveStudioIds.loading_img and the name
        // would end in id/loading_img.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException reports a layout that lacks a required view, so callers learn
        // about it at bind time rather than on a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
