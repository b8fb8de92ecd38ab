/*
 * Inflates the user photo layout, optionally adds it to the parent, and holds its FrameLayout root
 * together with the head and badge image views found under it.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.lorvedor.sdk.viewlibrary.R;

/** View binding of view_user_photo (avatar with its VIP / certification badge). */
public final class ViewUserPhotoBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ShapeableImageView viewUserPhotoHead;
  @NonNull public final ImageView viewUserPhotoVip;

  private ViewUserPhotoBinding(@NonNull View root) {
    // The constructor casts the root, so the layout's top view must be a FrameLayout or
    // construction throws ClassCastException.
    rootView = (FrameLayout) root;
    viewUserPhotoHead = root.findViewById(R.id.view_user_photo_head);
    viewUserPhotoVip = root.findViewById(R.id.view_user_photo_vip);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull
  public static ViewUserPhotoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_photo, parent, false);
    // Attaching with a null parent throws NullPointerException; with attachToParent false the
    // caller must add getRoot itself.
    if (attachToParent) parent.addView(root);
    return new ViewUserPhotoBinding(root);
  }
}
