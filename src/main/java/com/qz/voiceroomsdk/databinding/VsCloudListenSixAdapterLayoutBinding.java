/*
 * Binds the vs_cloud_listen_six_adapter_layout resource, whose only required child is
 * recyclerview_cloud_listen, to a typed field. inflate creates the tree and passes it to bind,
 * which either returns the binding or throws naming the missing ID.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res2.ResId;
import app.res2.ResLayout;

public final class VsCloudListenSixAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewCloudListen;

  private VsCloudListenSixAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerviewCloudListen) {
    this.rootView = rootView;
    this.recyclerviewCloudListen = recyclerviewCloudListen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsCloudListenSixAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsCloudListenSixAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding below lets a non-null parent supply layout params,
    // while bind still gets the layout's root rather than the parent.
    View root = inflater.inflate(ResLayout.vs_cloud_listen_six_adapter_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsCloudListenSixAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Set before the lookup so the throw below can name this ID if the view is absent.
      id = ResId.recyclerview_cloud_listen;
      RecyclerView recyclerviewCloudListen = rootView.findViewById(id);
      if (recyclerviewCloudListen == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast fails with ClassCastException.
      return new VsCloudListenSixAdapterLayoutBinding((ConstraintLayout) rootView,
          recyclerviewCloudListen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
