/*
 * Binds live_studio_fragment_anchor_fans, whose LinearLayout root holds the anchor logo,
 * fans-level icon, group name, monthly experience and rank labels, member count, an
 * AvatarStackView guard list, a fans-list image and a SmartRefreshLayout. inflate builds the tree
 * and calls bind, which constructs the binding; the constructor performs one findViewById per
 * field so later reads are plain field accesses.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.AvatarStackView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of live_studio_fragment_anchor_fans. */
public final class LiveStudioFragmentAnchorFansBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView icAnchorLogo;
  @NonNull public final ImageView icFansLevel;
  @NonNull public final TextView tvFansGroupName;
  @NonNull public final TextView tvMonthExp;
  @NonNull public final TextView tvMonthRank;
  @NonNull public final TextView tvFansMember;
  @NonNull public final AvatarStackView guardList;
  @NonNull public final ImageView fansListImage;
  @NonNull public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The cast runs first, so a root that isn't a LinearLayout throws ClassCastException before any
   * lookup.
   */
  private LiveStudioFragmentAnchorFansBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    // Lookups are unchecked; an id missing from the layout leaves its field null.
    this.icAnchorLogo = root.findViewById(LiveStudioIds.ic_anchor_logo);
    this.icFansLevel = root.findViewById(LiveStudioIds.ic_fans_level);
    this.tvFansGroupName = root.findViewById(LiveStudioIds.tv_fans_group_name);
    this.tvMonthExp = root.findViewById(LiveStudioIds.tv_month_exp);
    this.tvMonthRank = root.findViewById(LiveStudioIds.tv_month_rank);
    this.tvFansMember = root.findViewById(LiveStudioIds.tv_fans_member);
    this.guardList = root.findViewById(LiveStudioIds.guard_list);
    this.fansListImage = root.findViewById(LiveStudioIds.fans_list_image);
    this.smartRefreshLayout = root.findViewById(LiveStudioIds.smart_refresh_layout);
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static LiveStudioFragmentAnchorFansBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so parent only supplies layout params; the next line adds the
    // view when asked, requiring a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_fragment_anchor_fans, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Inflates detached with no parent.
   */
  @NonNull public static LiveStudioFragmentAnchorFansBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static LiveStudioFragmentAnchorFansBinding bind(@NonNull View rootView) { return new LiveStudioFragmentAnchorFansBinding(rootView); }
}
