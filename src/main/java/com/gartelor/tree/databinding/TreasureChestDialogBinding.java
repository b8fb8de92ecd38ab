/*
 * Holds typed references to the seven child views of the treasure_chest_dialog layout under its
 * ConstraintLayout root. The inflate overloads inflate that layout and hand it to bind, which
 * finds each id in a fixed order. It either builds the holder or throws, naming the first id that
 * returned null. The holder only stores references; filling the list, setting images and handling
 * the commit view are left to callers.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

public final class TreasureChestDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final ImageView backgroundContentImage;

  @NonNull
  public final ImageView backgroundTitleImage;

  @NonNull
  public final TextView commit;

  /**
   * Declared as plain View, so whatever view class sits under help_view is accepted without a
   * cast.
   */
  @NonNull
  public final View helpView;

  /**
   * Only the view is bound here; its adapter and layout manager must be set by the caller before
   * the list shows anything.
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A separate id from recycler_view, found independently; bind does not check that the list sits
   * inside this layout.
   */
  @NonNull
  public final LinearLayout recyclerViewLayout;

  private TreasureChestDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView background, @NonNull ImageView backgroundContentImage,
      @NonNull ImageView backgroundTitleImage, @NonNull TextView commit, @NonNull View helpView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout recyclerViewLayout) {
    this.rootView = rootView;
    this.background = background;
    this.backgroundContentImage = backgroundContentImage;
    this.backgroundTitleImage = backgroundTitleImage;
    this.commit = commit;
    this.helpView = helpView;
    this.recyclerView = recyclerView;
    this.recyclerViewLayout = recyclerViewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TreasureChestDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreasureChestDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.treasure_chest_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreasureChestDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      // The order here decides which id is reported. For example, if background and commit are
      // both missing, only background appears in the message.
      id = R.id.background;
      ImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.background_content_image;
      ImageView backgroundContentImage = rootView.findViewById(id);
      if (backgroundContentImage == null) {
        break missingId;
      }

      id = R.id.background_title_image;
      ImageView backgroundTitleImage = rootView.findViewById(id);
      if (backgroundTitleImage == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = rootView.findViewById(id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.help_view;
      View helpView = rootView.findViewById(id);
      if (helpView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_layout;
      LinearLayout recyclerViewLayout = rootView.findViewById(id);
      if (recyclerViewLayout == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all seven lookups succeed, so a root of another
      // type fails with ClassCastException rather than the missing-view message.
      return new TreasureChestDialogBinding((ConstraintLayout) rootView, background,
          backgroundContentImage, backgroundTitleImage, commit, helpView, recyclerView,
          recyclerViewLayout);
    }
    // Converts the numeric id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
