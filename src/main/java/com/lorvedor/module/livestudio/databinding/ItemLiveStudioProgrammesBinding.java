/*
 * Binds one programme row layout. inflate creates the row, and bind finds its image, text and
 * frame children by id beneath a LinearLayout root. Lookups run in a fixed order and stop at the
 * first absent id, which becomes the name in a NullPointerException. The root is cast only after
 * all three children are found, so each binding holds a complete set of views.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class ItemLiveStudioProgrammesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivProgram;

  @NonNull
  public final FrameLayout rlRoot;

  @NonNull
  public final TextView tvProgram;

  private ItemLiveStudioProgrammesBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivProgram, @NonNull FrameLayout rlRoot, @NonNull TextView tvProgram) {
    this.rootView = rootView;
    this.ivProgram = ivProgram;
    this.rlRoot = rlRoot;
    this.tvProgram = tvProgram;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveStudioProgrammesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudioProgrammesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here and the addView call below does the attaching, so parent must be
    // non-null whenever attachToParent is true. A non-null parent still supplies layout params for
    // the row.
    View root = inflater.inflate(LiveStudioLayouts.item_live_studio_programmes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveStudioProgrammesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Example: if iv_program is present but rl_root is absent, the break leaves id at rl_root.
    // tv_program is then never searched, and the message names rl_root.
    missingId: {
      id = LiveStudioIds.iv_program;
      // findViewById also checks rootView itself, so a root that carried one of these ids would be
      // returned as that child.
      ImageView ivProgram = rootView.findViewById(id);
      if (ivProgram == null) {
        break missingId;
      }

      id = LiveStudioIds.rl_root;
      FrameLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_program;
      TextView tvProgram = rootView.findViewById(id);
      if (tvProgram == null) {
        break missingId;
      }

      // The LinearLayout cast comes after the lookups, so a root of another class passes every
      // lookup and only then throws ClassCastException.
      return new ItemLiveStudioProgrammesBinding((LinearLayout) rootView, ivProgram, rlRoot,
          tvProgram);
    }
    // Reached only through a break, with id holding the first missing id; getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
