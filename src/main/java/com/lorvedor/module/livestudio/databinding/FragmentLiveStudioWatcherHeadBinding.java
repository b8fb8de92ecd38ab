/*
 * Wraps fragment_live_studio_watcher_head, whose LinearLayout root contains a background frame, a
 * user photo, name and info labels, and four image views for follow, guard entrance, fans-group
 * entrance and a progress image. inflate builds the tree and calls bind, bind calls the private
 * constructor, and the constructor resolves every child once so callers read fields instead of
 * searching the tree.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorvedor.sdk.viewlibrary.view.UserPhotoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of fragment_live_studio_watcher_head. */
public final class FragmentLiveStudioWatcherHeadBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final FrameLayout bgLayout;
  @NonNull public final UserPhotoView headView;
  @NonNull public final TextView nameTv;
  @NonNull public final TextView infoTv;
  @NonNull public final ImageView ivFollow;
  @NonNull public final ImageView ivGuardEntrance;
  @NonNull public final ImageView ivFansGroupEntrance;
  @NonNull public final ImageView progressImg;

  /**
   * Lookups run in declaration order against this tree only; an id not present leaves that field
   * null, as there is no check.
   */
  private FragmentLiveStudioWatcherHeadBinding(@NonNull View root) {
    this.rootView = (LinearLayout) root;
    this.bgLayout = root.findViewById(LiveStudioIds.bg_layout);
    this.headView = root.findViewById(LiveStudioIds.head_view);
    this.nameTv = root.findViewById(LiveStudioIds.name_tv);
    this.infoTv = root.findViewById(LiveStudioIds.info_tv);
    this.ivFollow = root.findViewById(LiveStudioIds.iv_follow);
    this.ivGuardEntrance = root.findViewById(LiveStudioIds.iv_guard_entrance);
    this.ivFansGroupEntrance = root.findViewById(LiveStudioIds.iv_fans_group_entrance);
    this.progressImg = root.findViewById(LiveStudioIds.progress_img);
  }

  @Override @NonNull public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static FragmentLiveStudioWatcherHeadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params but is not attached to here; addView on the next line does that,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.fragment_live_studio_watcher_head, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  /**
   * Detached inflation: no parent, no attach.
   */
  @NonNull public static FragmentLiveStudioWatcherHeadBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentLiveStudioWatcherHeadBinding bind(@NonNull View rootView) { return new FragmentLiveStudioWatcherHeadBinding(rootView); }
}
