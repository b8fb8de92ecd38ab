/*
 * Binds the guard manager list layout, whose root is a SmartRefreshLayout, to its refresh layout
 * and RecyclerView. inflate builds the tree detached, adds it to the parent when asked, and passes
 * it to bind for the lookups. findViewById also matches the view it is called on, so
 * smartRefreshLayout is the root object itself whenever the root carries that id.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of live_studio_fragment_guard_manager_list. */
public final class LiveStudioFragmentGuardManagerListBinding implements ViewBinding {
  @NonNull private final SmartRefreshLayout rootView;
  @NonNull public final SmartRefreshLayout smartRefreshLayout;
  @NonNull public final RecyclerView recyclerView;

  private LiveStudioFragmentGuardManagerListBinding(@NonNull View root) {
    // The root is cast to SmartRefreshLayout, so a layout with any other root class fails here.
    this.rootView = (SmartRefreshLayout) root;
    this.smartRefreshLayout = root.findViewById(LiveStudioIds.smart_refresh_layout);
    this.recyclerView = root.findViewById(LiveStudioIds.recycler_view);
  }

  @Override @NonNull public SmartRefreshLayout getRoot() { return rootView; }

  @NonNull
  public static LiveStudioFragmentGuardManagerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView, because attaching is done by hand.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_fragment_guard_manager_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static LiveStudioFragmentGuardManagerListBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static LiveStudioFragmentGuardManagerListBinding bind(@NonNull View rootView) { return new LiveStudioFragmentGuardManagerListBinding(rootView); }
}
