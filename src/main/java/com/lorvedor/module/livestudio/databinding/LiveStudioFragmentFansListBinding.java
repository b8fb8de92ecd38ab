/*
 * Binds the fans list page, a LinearLayout root holding an image, a count text, a
 * SmartRefreshLayout and a RecyclerView, to typed fields. inflate builds the tree detached,
 * optionally adds it to the parent, and hands it to bind. bind's private constructor looks up each
 * view once by id. Callers then use the fields and getRoot without searching again.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of live_studio_fragment_fans_list. */
public final class LiveStudioFragmentFansListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView icPlayerBack;
  @NonNull public final TextView tvFansCount;
  @NonNull public final SmartRefreshLayout smartRefreshLayout;
  @NonNull public final RecyclerView recyclerView;

  /**
   * Ids are searched at any depth below the root, so the RecyclerView is found whether or not it
   * sits inside the refresh layout.
   */
  private LiveStudioFragmentFansListBinding(@NonNull View root) {
    // Throws ClassCastException if the layout's root is anything other than a LinearLayout.
    this.rootView = (LinearLayout) root;
    this.icPlayerBack = root.findViewById(LiveStudioIds.ic_player_back);
    this.tvFansCount = root.findViewById(LiveStudioIds.tv_fans_count);
    this.smartRefreshLayout = root.findViewById(LiveStudioIds.smart_refresh_layout);
    this.recyclerView = root.findViewById(LiveStudioIds.recycler_view);
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static LiveStudioFragmentFansListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, then added by hand. A true attachToParent therefore requires a
    // non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_fragment_fans_list, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static LiveStudioFragmentFansListBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static LiveStudioFragmentFansListBinding bind(@NonNull View rootView) { return new LiveStudioFragmentFansListBinding(rootView); }
}
