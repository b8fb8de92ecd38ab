/*
 * Wraps a layout whose root is itself the game thumbnail image, so the binding's root and its only
 * child field are the same ShapeableImageView.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemLiveStudioMoreGameBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  @NonNull
  public final ShapeableImageView ivGameThumb;

  private ItemLiveStudioMoreGameBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivGameThumb) {
    this.rootView = rootView;
    this.ivGameThumb = ivGameThumb;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStudioMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudioMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is still passed, with attach false, so the inflater can build layout params from it.
    // Attaching happens through addView below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(LiveStudioLayouts.item_live_studio_more_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStudioMoreGameBinding bind(@NonNull View rootView) {
    // Fails fast with the message "rootView", since the cast below would otherwise pass null
    // through silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup takes place. A root that is not a ShapeableImageView throws ClassCastException,
    // and there is never a missing-view error.
    ShapeableImageView ivGameThumb = (ShapeableImageView) rootView;

    return new ItemLiveStudioMoreGameBinding((ShapeableImageView) rootView, ivGameThumb);
  }
}
