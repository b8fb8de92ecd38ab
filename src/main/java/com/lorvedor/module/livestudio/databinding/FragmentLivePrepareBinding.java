/*
 * Gives typed, final references to the 24 child views of the live prepare layout plus its
 * ConstraintLayout root. Callers get an instance either from an inflate overload, which builds the
 * hierarchy and always ends in bind, or by calling bind on a view that is already inflated. bind
 * looks up each child by id in a fixed order and calls the private constructor only when every
 * lookup succeeds; otherwise it throws before any instance exists. Because of this, a caller
 * holding an instance can use every public field without null checks.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * 直播准备页面 视图绑定类
 */
public final class FragmentLivePrepareBinding implements ViewBinding {

  
  /**
   * This is the view bind received. It stays private and is reached only through getRoot, which is
   * what the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbProgrammes;

  @NonNull
  public final AppCompatTextView changePrice;

  @NonNull
  public final ConstraintLayout clTop;

  @NonNull
  public final FrameLayout frameLayoutLivePrepare;

  /**
   * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
   * it references, so one call shows or hides that whole set.
   */
  @NonNull
  public final Group groupLiveSoloConfig;

  @NonNull
  public final ShapeableImageView ivPoint;

  /**
   * Typed as a plain View, so only base View methods can be used on it without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatImageView liveCover;

  @NonNull
  public final AppCompatCheckBox liveGps;

  @NonNull
  public final AppCompatImageView liveLimit;

  @NonNull
  public final AppCompatTextView livePreBeauty;

  @NonNull
  public final AppCompatTextView livePrepareTopic;

  @NonNull
  public final AppCompatImageView liveReadyClose;

  @NonNull
  public final AppCompatTextView liveStart;

  @NonNull
  public final AppCompatCheckBox liveTips;

  @NonNull
  public final AppCompatTextView liveTitle;

  @NonNull
  public final LinearLayout llTimer;

  /**
   * Only the reference is stored. No adapter or layout manager is set here, so the caller must
   * configure the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatCheckBox soloLive;

  @NonNull
  public final AppCompatTextView soloPrice;

  @NonNull
  public final AppCompatTextView switchCamera;

  @NonNull
  public final AppCompatTextView themeTv;

  @NonNull
  public final AppCompatTextView tvEditProgrammes;

  @NonNull
  public final TextView tvTimer;

  /**
   * Private, so instances come only from bind, which has already checked every argument. The
   * constructor stores references and does no validation of its own.
   */
  private FragmentLivePrepareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox cbProgrammes, @NonNull AppCompatTextView changePrice,
      @NonNull ConstraintLayout clTop, @NonNull FrameLayout frameLayoutLivePrepare,
      @NonNull Group groupLiveSoloConfig, @NonNull ShapeableImageView ivPoint, @NonNull View line,
      @NonNull AppCompatImageView liveCover, @NonNull AppCompatCheckBox liveGps,
      @NonNull AppCompatImageView liveLimit, @NonNull AppCompatTextView livePreBeauty,
      @NonNull AppCompatTextView livePrepareTopic, @NonNull AppCompatImageView liveReadyClose,
      @NonNull AppCompatTextView liveStart, @NonNull AppCompatCheckBox liveTips,
      @NonNull AppCompatTextView liveTitle, @NonNull LinearLayout llTimer,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatCheckBox soloLive,
      @NonNull AppCompatTextView soloPrice, @NonNull AppCompatTextView switchCamera,
      @NonNull AppCompatTextView themeTv, @NonNull AppCompatTextView tvEditProgrammes,
      @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.cbProgrammes = cbProgrammes;
    this.changePrice = changePrice;
    this.clTop = clTop;
    this.frameLayoutLivePrepare = frameLayoutLivePrepare;
    this.groupLiveSoloConfig = groupLiveSoloConfig;
    this.ivPoint = ivPoint;
    this.line = line;
    this.liveCover = liveCover;
    this.liveGps = liveGps;
    this.liveLimit = liveLimit;
    this.livePreBeauty = livePreBeauty;
    this.livePrepareTopic = livePrepareTopic;
    this.liveReadyClose = liveReadyClose;
    this.liveStart = liveStart;
    this.liveTips = liveTips;
    this.liveTitle = liveTitle;
    this.llTimer = llTimer;
    this.recyclerView = recyclerView;
    this.soloLive = soloLive;
    this.soloPrice = soloPrice;
    this.switchCamera = switchCamera;
    this.themeTv = themeTv;
    this.tvEditProgrammes = tvEditProgrammes;
    this.tvTimer = tvTimer;
  }

  /**
   * Returns the same root on every call, the view originally passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflater has no container to turn the root's layout attributes into
   * layout parameters. The returned root is also not attached anywhere, and the caller must add
   * it.
   */
  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters for the root.
    // Attaching is left to the explicit addView below, which is why the inflater's own attach flag
    // is always false.
    View root = inflater.inflate(LiveStudioLayouts.fragment_live_prepare, parent, false);
    // If attachToParent is true and parent is null, this throws a NullPointerException, so a
    // caller that asks to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so when attaching was requested the returned object
    // refers to views that are already inside the parent.
    return bind(root);
  }

  /**
   * Works on any hierarchy that is already inflated. findViewById checks rootView itself and then
   * its descendants, and takes the first match for each id.
   */
  @NonNull
  public static FragmentLivePrepareBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Each step stores the id before calling findViewById, so after a break, id still holds the
    // view that was not found. For example, if live_gps is absent, the eight lookups from
    // cb_programmes through live_cover succeed, id is left at LiveStudioIds.live_gps, and control
    // skips the return and reaches the throw. No lookup after the first missing view is run.
    missingId: {
      id = LiveStudioIds.cb_programmes;
      AppCompatCheckBox cbProgrammes = rootView.findViewById(id);
      if (cbProgrammes == null) {
        break missingId;
      }

      id = LiveStudioIds.change_price;
      AppCompatTextView changePrice = rootView.findViewById(id);
      if (changePrice == null) {
        break missingId;
      }

      id = LiveStudioIds.cl_top;
      ConstraintLayout clTop = rootView.findViewById(id);
      if (clTop == null) {
        break missingId;
      }

      id = LiveStudioIds.frame_layout_live_prepare;
      FrameLayout frameLayoutLivePrepare = rootView.findViewById(id);
      if (frameLayoutLivePrepare == null) {
        break missingId;
      }

      id = LiveStudioIds.group_live_solo_config;
      Group groupLiveSoloConfig = rootView.findViewById(id);
      if (groupLiveSoloConfig == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_point;
      ShapeableImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      id = LiveStudioIds.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = LiveStudioIds.live_cover;
      AppCompatImageView liveCover = rootView.findViewById(id);
      if (liveCover == null) {
        break missingId;
      }

      id = LiveStudioIds.live_gps;
      AppCompatCheckBox liveGps = rootView.findViewById(id);
      if (liveGps == null) {
        break missingId;
      }

      id = LiveStudioIds.live_limit;
      AppCompatImageView liveLimit = rootView.findViewById(id);
      if (liveLimit == null) {
        break missingId;
      }

      id = LiveStudioIds.live_pre_beauty;
      AppCompatTextView livePreBeauty = rootView.findViewById(id);
      if (livePreBeauty == null) {
        break missingId;
      }

      id = LiveStudioIds.live_prepare_topic;
      AppCompatTextView livePrepareTopic = rootView.findViewById(id);
      if (livePrepareTopic == null) {
        break missingId;
      }

      id = LiveStudioIds.live_ready_close;
      AppCompatImageView liveReadyClose = rootView.findViewById(id);
      if (liveReadyClose == null) {
        break missingId;
      }

      id = LiveStudioIds.live_start;
      AppCompatTextView liveStart = rootView.findViewById(id);
      if (liveStart == null) {
        break missingId;
      }

      id = LiveStudioIds.live_tips;
      AppCompatCheckBox liveTips = rootView.findViewById(id);
      if (liveTips == null) {
        break missingId;
      }

      id = LiveStudioIds.live_title;
      AppCompatTextView liveTitle = rootView.findViewById(id);
      if (liveTitle == null) {
        break missingId;
      }

      id = LiveStudioIds.ll_timer;
      LinearLayout llTimer = rootView.findViewById(id);
      if (llTimer == null) {
        break missingId;
      }

      id = LiveStudioIds.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = LiveStudioIds.solo_live;
      AppCompatCheckBox soloLive = rootView.findViewById(id);
      if (soloLive == null) {
        break missingId;
      }

      id = LiveStudioIds.solo_price;
      AppCompatTextView soloPrice = rootView.findViewById(id);
      if (soloPrice == null) {
        break missingId;
      }

      id = LiveStudioIds.switch_camera;
      AppCompatTextView switchCamera = rootView.findViewById(id);
      if (switchCamera == null) {
        break missingId;
      }

      id = LiveStudioIds.theme_tv;
      AppCompatTextView themeTv = rootView.findViewById(id);
      if (themeTv == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_edit_programmes;
      AppCompatTextView tvEditProgrammes = rootView.findViewById(id);
      if (tvEditProgrammes == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_timer;
      TextView tvTimer = rootView.findViewById(id);
      if (tvTimer == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast still throws a ClassCastException if
      // rootView is not a ConstraintLayout, even when every child was found.
      return new FragmentLivePrepareBinding((ConstraintLayout) rootView, cbProgrammes, changePrice,
          clTop, frameLayoutLivePrepare, groupLiveSoloConfig, ivPoint, line, liveCover, liveGps,
          liveLimit, livePreBeauty, livePrepareTopic, liveReadyClose, liveStart, liveTips,
          liveTitle, llTimer, recyclerView, soloLive, soloPrice, switchCamera, themeTv,
          tvEditProgrammes, tvTimer);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException for an id that has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked NullPointerException makes a layout mismatch fail here, at bind time, rather
    // than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
