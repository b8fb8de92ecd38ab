/*
 * Gives typed access to the close and img image views of the scattered_dialog_living_theme_preview
 * layout, whose root is a ConstraintLayout. Inflation and direct binding both go through bind,
 * which either returns a binding with both views present or throws with the name of the missing
 * id.
 */
package com.obtavo.mudule_scattered.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ScatteredDialogLivingThemePreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final AppCompatImageView img;

  private ScatteredDialogLivingThemePreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView close, @NonNull AppCompatImageView img) {
    this.rootView = rootView;
    this.close = close;
    this.img = img;
  }

  @NonNull
  public static ScatteredDialogLivingThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScatteredDialogLivingThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens through addView, which
    // needs parent to be non-null.
    View root = inflater.inflate(LayoutIds.scattered_dialog_living_theme_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScatteredDialogLivingThemePreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ViewIds.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.img;
      AppCompatImageView img = (AppCompatImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a ConstraintLayout, and a
      // child found with the wrong widget type fails in the same way at its own cast.
      return new ScatteredDialogLivingThemePreviewBinding((ConstraintLayout) rootView, close, img);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
