/*
 * Holds typed references to the image and the name text of the treasure_chest_item layout, whose
 * root is a LinearLayout. The inflate overloads inflate the layout and hand it to bind, which
 * looks up image and then name, and throws naming the first one it cannot find.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

public final class TreasureChestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  private TreasureChestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.image = image;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreasureChestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreasureChestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a non-null parent is given, it shapes the layout params; the view is attached to it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.treasure_chest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreasureChestItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      // Checked before name, so when both are missing, the message names image.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // Reached only when both lookups returned non-null. The root must be a LinearLayout here, or
      // the cast throws ClassCastException.
      return new TreasureChestItemBinding((LinearLayout) rootView, image, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
