/*
 * Wraps the refresh-with-status-hint layout so callers reach its views as typed fields. Either
 * inflate overload builds the tree and passes the root to bind, which finds each required child by
 * id and calls the private constructor only when all are present. The root must be a
 * TouchEventView and is stored twice, as rootView and as touchView. A missing child stops binding
 * with a NullPointerException naming that id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.EmptyView;
import com.lorvedor.module.livestudio.view.TouchEventView;
import com.brivatix.ui.view.RefreshView;

public final class LayoutRefreshWithStatusHintLayoutBinding implements ViewBinding {

  /**
   * The same object as touchView, since bind passes the cast root for both.
   */
  @NonNull
  private final TouchEventView rootView;

  @NonNull
  public final EmptyView emptyView;

  @NonNull
  public final FrameLayout flRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final TouchEventView touchView;

  private LayoutRefreshWithStatusHintLayoutBinding(@NonNull TouchEventView rootView,
      @NonNull EmptyView emptyView, @NonNull FrameLayout flRoot,
      @NonNull RecyclerView recyclerView, @NonNull RefreshView smartRefreshLayout,
      @NonNull TouchEventView touchView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.flRoot = flRoot;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public TouchEventView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no parent-made layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params because attachToParent is false here; attaching
    // happens below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(LiveStudioLayouts.layout_refresh_with_status_hint_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefreshWithStatusHintLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the view being checked, so when several are absent the first in this order
    // is reported: empty_view, fl_root, recycler_view, smart_refresh_layout.
    missingId: {
      id = LiveStudioIds.empty_view;
      EmptyView emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = LiveStudioIds.fl_root;
      FrameLayout flRoot = rootView.findViewById(id);
      if (flRoot == null) {
        break missingId;
      }

      id = LiveStudioIds.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = LiveStudioIds.smart_refresh_layout;
      RefreshView smartRefreshLayout = rootView.findViewById(id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      // Not found by id: the root itself is cast, so a root of another type throws
      // ClassCastException instead of the missing-id error.
      TouchEventView touchView = (TouchEventView) rootView;

      return new LayoutRefreshWithStatusHintLayoutBinding((TouchEventView) rootView, emptyView,
          flRoot, recyclerView, smartRefreshLayout, touchView);
    }
    // Reached only by a break; getResourceName gives the id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
