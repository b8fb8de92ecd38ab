/*
 * Binds the sv_record_fragment layout, a RelativeLayout root with thirteen required children: four
 * ImageViews, four TextViews, a ProgressBar, two TextureViews, a RedWaveImage and a plain View.
 * Both inflate overloads lead to bind. bind looks up each id in turn, in alphabetical id order,
 * and either constructs the binding with every field filled or throws an exception naming the
 * first id it could not find.
 */
package com.obtavo.video.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorvilio.video.view.RedWaveImage;

import app.resources.video.IdRes;
import app.resources.video.LayoutRes;

public final class SvRecordFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final ImageView flip;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView local;

  @NonNull
  public final TextView nextStep;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ImageView rollBack;

  @NonNull
  public final RedWaveImage startImage;

  /**
   * textureView and textureViewPlay are found under separate ids (texture_view and
   * texture_view_play), so they are distinct views unless the layout gives them the same element.
   */
  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextureView textureViewPlay;

  @NonNull
  public final TextView tip;

  @NonNull
  public final TextView tip7s;

  /**
   * Typed as plain View, so any view class under view_preview is accepted, but only View methods
   * are available without a cast.
   */
  @NonNull
  public final View viewPreview;

  private SvRecordFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ImageView flip, @NonNull ImageView ivCancel, @NonNull TextView local,
      @NonNull TextView nextStep, @NonNull ProgressBar progress, @NonNull ImageView rollBack,
      @NonNull RedWaveImage startImage, @NonNull TextureView textureView,
      @NonNull TextureView textureViewPlay, @NonNull TextView tip, @NonNull TextView tip7s,
      @NonNull View viewPreview) {
    this.rootView = rootView;
    this.back = back;
    this.flip = flip;
    this.ivCancel = ivCancel;
    this.local = local;
    this.nextStep = nextStep;
    this.progress = progress;
    this.rollBack = rollBack;
    this.startImage = startImage;
    this.textureView = textureView;
    this.textureViewPlay = textureViewPlay;
    this.tip = tip;
    this.tip7s = tip7s;
    this.viewPreview = viewPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvRecordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvRecordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached; the addView call below
    // attaches it, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutRes.sv_record_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvRecordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order shown, and each null lookup breaks with id still set to that
    // lookup's id. For example, if tip and view_preview are both missing, the exception names tip,
    // because it is checked first.
    missingId: {
      id = IdRes.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = IdRes.flip;
      ImageView flip = rootView.findViewById(id);
      if (flip == null) {
        break missingId;
      }

      id = IdRes.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = IdRes.local;
      TextView local = rootView.findViewById(id);
      if (local == null) {
        break missingId;
      }

      id = IdRes.next_step;
      TextView nextStep = rootView.findViewById(id);
      if (nextStep == null) {
        break missingId;
      }

      id = IdRes.progress;
      ProgressBar progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = IdRes.roll_back;
      ImageView rollBack = rootView.findViewById(id);
      if (rollBack == null) {
        break missingId;
      }

      id = IdRes.start_image;
      // findViewById is generic, so its result is typed as RedWaveImage without an explicit cast;
      // a view of another class under start_image fails here with a ClassCastException instead of
      // the missing-id error.
      RedWaveImage startImage = rootView.findViewById(id);
      if (startImage == null) {
        break missingId;
      }

      id = IdRes.texture_view;
      TextureView textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = IdRes.texture_view_play;
      TextureView textureViewPlay = rootView.findViewById(id);
      if (textureViewPlay == null) {
        break missingId;
      }

      id = IdRes.tip;
      TextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = IdRes.tip_7s;
      TextView tip7s = rootView.findViewById(id);
      if (tip7s == null) {
        break missingId;
      }

      id = IdRes.view_preview;
      View viewPreview = rootView.findViewById(id);
      if (viewPreview == null) {
        break missingId;
      }

      // The root cast requires the layout's root element to be a RelativeLayout.
      return new SvRecordFragmentBinding((RelativeLayout) rootView, back, flip, ivCancel, local,
          nextStep, progress, rollBack, startImage, textureView, textureViewPlay, tip, tip7s,
          viewPreview);
    }
    // The numeric id is turned into its resource name so the exception says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
