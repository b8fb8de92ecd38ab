/*
 * Binds the layout_pk_contribution_fragment tree, whose root is a RefreshView holding a
 * RecyclerView, a LinearLayout hint and two further views. inflate creates that tree and passes it
 * to bind. bind finds each child by ID in a fixed order and uses the root itself as
 * smartRefreshLayout. It then either constructs the binding or throws NullPointerException naming
 * the first absent ID. getRoot and smartRefreshLayout always return the same RefreshView instance.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.brivatix.ui.view.RefreshView;

/**
 * @noinspection rawtypes, unchecked
 */
public final class LayoutPkContributionFragmentBinding implements ViewBinding {
  @NonNull
  private final RefreshView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View sanguangdanView;

  /**
   * Same object as rootView, set from the cast root in bind rather than from an ID lookup.
   */
  @NonNull
  public final RefreshView smartRefreshLayout;

  @NonNull
  public final LinearLayout tvNoMoreDataHint;

  @NonNull
  public final View viewBg;

  private LayoutPkContributionFragmentBinding(@NonNull RefreshView rootView,
      @NonNull RecyclerView recyclerView, @NonNull View sanguangdanView,
      @NonNull RefreshView smartRefreshLayout, @NonNull LinearLayout tvNoMoreDataHint,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sanguangdanView = sanguangdanView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvNoMoreDataHint = tvNoMoreDataHint;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RefreshView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; with attach set to false, inflate
    // returns the RefreshView root that bind expects. Attaching is then done by hand, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(LiveStudioLayouts.layout_pk_contribution_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkContributionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // Be certain before you do anything similar!
    int id;
    missingId: {
      // id is set before each lookup, so when the lookup returns null the break carries the
      // matching ID to the error message below.
      id = LiveStudioIds.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = LiveStudioIds.sanguangdan_view;
      View sanguangdanView = rootView.findViewById(id);
      if (sanguangdanView == null) {
        break missingId;
      }

      // The root is cast, not looked up, and id is left unchanged. This step can therefore fail
      // only with ClassCastException, never with the missing-ID exception.
      RefreshView smartRefreshLayout = (RefreshView) rootView;

      id = LiveStudioIds.tv_no_more_data_hint;
      LinearLayout tvNoMoreDataHint = rootView.findViewById(id);
      if (tvNoMoreDataHint == null) {
        break missingId;
      }

      id = LiveStudioIds.view_bg;
      View viewBg = rootView.findViewById(id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast again for the rootView
      // field.
      return new LayoutPkContributionFragmentBinding((RefreshView) rootView, recyclerView,
          sanguangdanView, smartRefreshLayout, tvNoMoreDataHint, viewBg);
    }
    // Builds the message from the resource name of the ID that was being looked up when the break
    // happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
