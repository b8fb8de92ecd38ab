/*
 * Typed holder for the dialog_programmes layout: a FrameLayout root with a RecyclerView and three
 * TextViews. inflate builds the view tree and delegates to bind. bind checks rvProgrammes, tvAdd,
 * tvEmpty and tvOpen in that order and constructs the holder only when all four exist.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class DialogProgrammesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvProgrammes;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvOpen;

  private DialogProgrammesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvProgrammes, @NonNull TextView tvAdd, @NonNull TextView tvEmpty,
      @NonNull TextView tvOpen) {
    this.rootView = rootView;
    this.rvProgrammes = rvProgrammes;
    this.tvAdd = tvAdd;
    this.tvEmpty = tvEmpty;
    this.tvOpen = tvOpen;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgrammesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgrammesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only for layout parameters. Attaching is done separately, so
    // the call returns the inflated root rather than the parent.
    View root = inflater.inflate(LiveStudioLayouts.dialog_programmes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgrammesBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    missingId: {
      id = LiveStudioIds.rv_programmes;
      RecyclerView rvProgrammes = rootView.findViewById(id);
      if (rvProgrammes == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_add;
      TextView tvAdd = rootView.findViewById(id);
      if (tvAdd == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_open;
      TextView tvOpen = rootView.findViewById(id);
      if (tvOpen == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new DialogProgrammesBinding((FrameLayout) rootView, rvProgrammes, tvAdd, tvEmpty,
          tvOpen);
    }
    // Reached only by a break out of the labelled block. The successful path returns from inside
    // the block, so this line never runs when all four views are found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
