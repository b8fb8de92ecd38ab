/*
 * Binds the sv_short_video layout, a RelativeLayout root with eight required children: ImageViews,
 * LinearLayouts, a FrameLayout and TextViews. Both inflate overloads lead to bind. bind looks up
 * each child id in turn and either builds the binding or throws an exception naming the first id
 * that is absent. The root also fills the rlVideo field.
 */
package com.obtavo.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.video.IdRes;
import app.resources.video.LayoutRes;

public final class SvShortVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * This is the same object as rootView; bind fills it from the root instead of from an id lookup.
   */
  @NonNull
  public final RelativeLayout rlVideo;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFull;

  private SvShortVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView ivFullscreen, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull RelativeLayout rlVideo,
      @NonNull FrameLayout surfaceContainer, @NonNull ImageView thumbImage, @NonNull TextView title,
      @NonNull TextView tvFull) {
    this.rootView = rootView;
    this.back = back;
    this.ivFullscreen = ivFullscreen;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.rlVideo = rlVideo;
    this.surfaceContainer = surfaceContainer;
    this.thumbImage = thumbImage;
    this.title = title;
    this.tvFull = tvFull;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done by the addView call below, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutRes.sv_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvShortVideoBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that lookup's id, so the exception names
    // the earliest missing view in the order shown.
    missingId: {
      id = IdRes.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = IdRes.iv_fullscreen;
      ImageView ivFullscreen = rootView.findViewById(id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = IdRes.layout_bottom;
      LinearLayout layoutBottom = rootView.findViewById(id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = IdRes.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      // Taken from the root without changing id. If surface_container is missing next, the message
      // still names surface_container, because id is assigned again before that lookup.
      RelativeLayout rlVideo = (RelativeLayout) rootView;

      id = IdRes.surface_container;
      FrameLayout surfaceContainer = rootView.findViewById(id);
      if (surfaceContainer == null) {
        break missingId;
      }

      id = IdRes.thumbImage;
      ImageView thumbImage = rootView.findViewById(id);
      if (thumbImage == null) {
        break missingId;
      }

      id = IdRes.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = IdRes.tv_full;
      TextView tvFull = rootView.findViewById(id);
      if (tvFull == null) {
        break missingId;
      }

      // rootView and rlVideo come from the same cast, so a root that is not a RelativeLayout
      // already failed at the cast for rlVideo, before the lookups after it ran.
      return new SvShortVideoBinding((RelativeLayout) rootView, back, ivFullscreen, layoutBottom,
          layoutTop, rlVideo, surfaceContainer, thumbImage, title, tvFull);
    }
    // getResourceName gives the readable resource name of the id that failed, for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
