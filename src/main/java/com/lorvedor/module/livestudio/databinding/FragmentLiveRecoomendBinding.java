/*
 * Wraps fragment_live_recoomend, a FrameLayout whose refresh layout and recycler view are exposed
 * as fields. inflate creates the tree and passes it to bind, which a caller holding an already
 * inflated tree can use directly; the constructor then resolves both children once.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of fragment_live_recoomend. */
public final class FragmentLiveRecoomendBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final SmartRefreshLayout refreshLayout;
  @NonNull public final RecyclerView rvRecommend;

  /**
   * No null check follows the lookups; an id missing from the layout leaves its field null.
   */
  private FragmentLiveRecoomendBinding(@NonNull View root) {
    this.rootView = (FrameLayout) root;
    this.refreshLayout = root.findViewById(LiveStudioIds.refresh_layout);
    this.rvRecommend = root.findViewById(LiveStudioIds.rv_recommend);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull
  public static FragmentLiveRecoomendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; addView below attaches it, needing a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(LiveStudioLayouts.fragment_live_recoomend, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Null parent and false attach: the view is created detached.
   */
  @NonNull public static FragmentLiveRecoomendBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentLiveRecoomendBinding bind(@NonNull View rootView) { return new FragmentLiveRecoomendBinding(rootView); }
}
