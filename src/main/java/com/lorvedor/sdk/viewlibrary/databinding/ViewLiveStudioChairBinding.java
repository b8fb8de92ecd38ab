/*
 * Binds a layout whose root is a single image view: inflate builds it from the LayoutIds resource
 * rather than R, optionally adds it to the parent, and bind casts that root to AppCompatImageView.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import lib.res.view.ids.LayoutIds;

/** View binding of the <code>view_live_studio_chair.xml</code> layout. */
public final class ViewLiveStudioChairBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private ViewLiveStudioChairBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioChairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.view_live_studio_chair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioChairBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the view is not an AppCompatImageView, for example when bind is
    // handed a parent container rather than the inflated root.
    return new ViewLiveStudioChairBinding((AppCompatImageView) rootView);
  }
}
