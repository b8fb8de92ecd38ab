/*
 * Binds the fragment_short_video layout, whose root is a SmartRefreshLayout that holds a
 * RecyclerView. Both inflate overloads pass the new tree to bind, which looks up the one child id
 * and throws an exception naming that id if it is absent.
 */
package com.obtavo.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.resources.video.IdRes;
import app.resources.video.LayoutRes;

public final class FragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  private FragmentShortVideoBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(LayoutRes.fragment_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // There is no lookup here: this field is the root itself, cast to SmartRefreshLayout, so it
      // cannot be missing. rootView and smartRefreshLayout therefore refer to the same object.
      SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) rootView;

      return new FragmentShortVideoBinding((SmartRefreshLayout) rootView, recyclerView,
          smartRefreshLayout);
    }
    // Reached only when the recycler_view lookup fails, since that is the block's single break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
