/*
 * Binds the views of the scattered_item_living_theme layout: an untyped checkbox view, an image
 * view and two text views under a ConstraintLayout root. Inflation and binding of an existing view
 * both end in bind, which looks up the four ids in order and throws at the first one that is
 * missing. A successful bind therefore fills every final field with a non-null view.
 */
package com.obtavo.mudule_scattered.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ScatteredItemLivingThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View checkbox;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final AppCompatTextView nameTv;

  @NonNull
  public final AppCompatTextView yigou;

  private ScatteredItemLivingThemeBinding(@NonNull ConstraintLayout rootView, @NonNull View checkbox,
      @NonNull AppCompatImageView img, @NonNull AppCompatTextView nameTv,
      @NonNull AppCompatTextView yigou) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.img = img;
    this.nameTv = nameTv;
    this.yigou = yigou;
  }

  @NonNull
  public static ScatteredItemLivingThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScatteredItemLivingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here, and attaching is done by addView, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.scattered_item_living_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScatteredItemLivingThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ViewIds.checkbox;
      // The checkbox is kept as a plain View with no cast, so any view class under this id is
      // accepted.
      View checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = ViewIds.img;
      AppCompatImageView img = (AppCompatImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      id = ViewIds.name_tv;
      AppCompatTextView nameTv = (AppCompatTextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = ViewIds.yigou;
      AppCompatTextView yigou = (AppCompatTextView) rootView.findViewById(id);
      if (yigou == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the bound view is not a ConstraintLayout.
      return new ScatteredItemLivingThemeBinding((ConstraintLayout) rootView, checkbox, img,
          nameTv, yigou);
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
