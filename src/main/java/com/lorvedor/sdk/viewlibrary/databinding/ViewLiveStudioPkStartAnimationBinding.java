/*
 * Inflates the PK start animation layout into the given parent, then binds the parent itself as
 * root and looks up the two side containers, each side's nickname, name and avatar views, and the
 * SVGA player. No lookup is null-checked, so a missing id leaves its field null.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brivatix.resources.view.LocalSVGAPlayerView;

/** Views of layout view_live_studio_pk_start_animation. */
public final class ViewLiveStudioPkStartAnimationBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout clLeft;
  public final ConstraintLayout clRight;
  public final TextView tvLeftNickname;
  public final TextView tvLeftName;
  public final TextView tvRightNickname;
  public final TextView tvRightName;
  public final ImageView ivLeftAvatar;
  public final ImageView ivRightAvatar;
  public final LocalSVGAPlayerView svgaView;

  private ViewLiveStudioPkStartAnimationBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    // Lookups start at the parent, so they search everything the parent holds, not only the views
    // this inflate added.
    this.clLeft = rootView.findViewById(R.id.cl_left);
    this.clRight = rootView.findViewById(R.id.cl_right);
    this.tvLeftNickname = rootView.findViewById(R.id.tv_left_nickname);
    this.tvLeftName = rootView.findViewById(R.id.tv_left_name);
    this.tvRightNickname = rootView.findViewById(R.id.tv_right_nickname);
    this.tvRightName = rootView.findViewById(R.id.tv_right_name);
    this.ivLeftAvatar = rootView.findViewById(R.id.iv_left_avatar);
    this.ivRightAvatar = rootView.findViewById(R.id.iv_right_avatar);
    this.svgaView = rootView.findViewById(R.id.svga_view);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLiveStudioPkStartAnimationBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.view_live_studio_pk_start_animation, parent);
    // The caller must pass a ConstraintLayout; any other ViewGroup fails here with
    // ClassCastException after the children were already added to it.
    return new ViewLiveStudioPkStartAnimationBinding((ConstraintLayout) parent);
  }
}
