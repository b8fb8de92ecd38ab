/*
 * Holds typed references to the five views of the clear_view layout, which is inflated straight
 * into a parent the caller supplies. inflate attaches the layout to that parent and then passes
 * the parent to bind, so the parent becomes the binding's root and every lookup searches its whole
 * subtree. bind finds each view by id in a fixed order. It builds the holder only when all five
 * are present and otherwise throws, naming the first id it could not find.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import lib.res.view.ids.LayoutIds;
import lib.res.view.ids.ViewIds;

import java.util.Objects;

public final class ClearViewBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate this is the parent the caller passed in, not a view made
   * from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icoFr;

  @NonNull
  public final TextView idTv;

  @NonNull
  public final ImageView imageScreenCapture;

  @NonNull
  public final AppCompatImageView ivRestoreUiComponent;

  @NonNull
  public final LinearLayout layoutWatermarkContainer;

  private ClearViewBinding(@NonNull View rootView, @NonNull ImageView icoFr,
      @NonNull TextView idTv, @NonNull ImageView imageScreenCapture,
      @NonNull AppCompatImageView ivRestoreUiComponent,
      @NonNull LinearLayout layoutWatermarkContainer) {
    this.rootView = rootView;
    this.icoFr = icoFr;
    this.idTv = idTv;
    this.imageScreenCapture = imageScreenCapture;
    this.ivRestoreUiComponent = ivRestoreUiComponent;
    this.layoutWatermarkContainer = layoutWatermarkContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ClearViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it and it then serves as the root.
    // A null parent fails here with the message "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so no separate addView is
    // needed.
    inflater.inflate(LayoutIds.clear_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ClearViewBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and its id is reported.
    int id;
    missingId: {
      id = ViewIds.ico_fr;
      // findViewById is generic, so a view with this id but an incompatible class throws
      // ClassCastException here rather than the missing-view exception.
      ImageView icoFr = rootView.findViewById(id);
      if (icoFr == null) {
        break missingId;
      }

      id = ViewIds.id_tv;
      TextView idTv = rootView.findViewById(id);
      if (idTv == null) {
        break missingId;
      }

      id = ViewIds.image_screen_capture;
      ImageView imageScreenCapture = rootView.findViewById(id);
      if (imageScreenCapture == null) {
        break missingId;
      }

      id = ViewIds.iv_restore_ui_component;
      AppCompatImageView ivRestoreUiComponent = rootView.findViewById(id);
      if (ivRestoreUiComponent == null) {
        break missingId;
      }

      id = ViewIds.layout_watermark_container;
      LinearLayout layoutWatermarkContainer = rootView.findViewById(id);
      if (layoutWatermarkContainer == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ClearViewBinding(rootView, icoFr, idTv, imageScreenCapture, ivRestoreUiComponent,
          layoutWatermarkContainer);
    }
    // id still holds the constant of the lookup that failed, so a missing id_tv, for example, is
    // reported by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
