/*
 * Wraps the views of the item_program_add layout as typed fields, so callers need not look them up
 * by ID. inflate builds the tree and hands it to bind; bind can also be called on an existing
 * tree. bind requires the iv_icon view, reuses the root itself as rlRoot, and throws if the icon
 * is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * @noinspection rawtypes, unchecked
 */
public final class ItemProgramAddBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind stores the same object here and in rlRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RelativeLayout rlRoot;

  private ItemProgramAddBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull RelativeLayout rlRoot) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.rlRoot = rlRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProgramAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProgramAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root layout parameters are resolved against it.
    // Attaching happens below instead, so bind receives the layout's own root. The parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(LiveStudioLayouts.item_program_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProgramAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Be certain before you do anything similar!
    int id;
    missingId: {
      id = LiveStudioIds.iv_icon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // No lookup is done here: the root is cast, so bind throws ClassCastException if the view
      // passed in is not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      return new ItemProgramAddBinding((RelativeLayout) rootView, ivIcon, rlRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
