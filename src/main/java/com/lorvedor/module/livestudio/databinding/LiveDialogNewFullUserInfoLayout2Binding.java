/*
 * Binds the user card layout live_dialog_new_full_user_info_layout2 and exposes its level view,
 * portrait, SVGA player view, name, id, fans and follower labels, action and follow-status labels,
 * and several rows and text views. Unlike the neighbouring bindings, inflate passes attachToParent
 * straight to LayoutInflater, so it must recover the new view from the parent before the
 * constructor looks up every child once. The root is typed as a plain View, so no cast is made on
 * it.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.UserDialogLevelView;
import com.qz.video.view.MyUserPhoto;

/** The views of the user card layout (live_dialog_new_full_user_info_layout2) that the bottom-sheet card uses. */
public final class LiveDialogNewFullUserInfoLayout2Binding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final UserDialogLevelView userLevelView;
  @NonNull public final AppCompatImageView liveGuanv;
  @NonNull public final LocalSVGAPlayerView liveVipHeadStoke;
  @NonNull public final LinearLayout llIconInfo;
  @NonNull public final TextView playerActionBtn;
  @NonNull public final ConstraintLayout viewMystery;
  @NonNull public final MyUserPhoto liveUserPortrait;
  @NonNull public final TextView userNameTv;
  @NonNull public final TextView userIdTv;
  @NonNull public final TextView userFansTv;
  @NonNull public final TextView userFollowerTv;
  @NonNull public final LinearLayout llVideoClassify;
  @NonNull public final AppCompatTextView tvVoicePresent;
  @NonNull public final TextView tvBlockEachOther;
  @NonNull public final TextView tvShieldEachOther;
  @NonNull public final TextView userFollowStatusTv;

  /**
   * Every field comes from findViewById on this root with no null check, so an id absent from the
   * layout yields a null field.
   */
  private LiveDialogNewFullUserInfoLayout2Binding(@NonNull View root) {
    rootView = root;
    userLevelView = root.findViewById(R.id.userLevelView);
    liveGuanv = root.findViewById(R.id.live_guanv);
    liveVipHeadStoke = root.findViewById(R.id.live_vip_head_stoke);
    llIconInfo = root.findViewById(R.id.ll_icon_info);
    playerActionBtn = root.findViewById(R.id.player_action_btn);
    viewMystery = root.findViewById(R.id.view_mystery);
    liveUserPortrait = root.findViewById(R.id.live_user_portrait);
    userNameTv = root.findViewById(R.id.user_name_tv);
    userIdTv = root.findViewById(R.id.user_id_tv);
    userFansTv = root.findViewById(R.id.user_fans_tv);
    userFollowerTv = root.findViewById(R.id.user_follower_tv);
    llVideoClassify = root.findViewById(R.id.ll_video_classify);
    tvVoicePresent = root.findViewById(R.id.tv_voice_present);
    tvBlockEachOther = root.findViewById(R.id.tv_block_each_other);
    tvShieldEachOther = root.findViewById(R.id.tv_shield_each_other);
    userFollowStatusTv = root.findViewById(R.id.user_follow_status_tv);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogNewFullUserInfoLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attaching, LayoutInflater returns parent itself, not the inflated view; when not, it
    // returns the new view and parent only supplies layout params.
    View root = inflater.inflate(R.layout.live_dialog_new_full_user_info_layout2, parent, attachToParent);
    // The attached view is the parent's last child: e.g. a parent with two children before
    // inflation has three after, and getChildAt(3 - 1) returns index 2, the new one. Attaching
    // requires a non-null parent.
    return new LiveDialogNewFullUserInfoLayout2Binding(attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : root);
  }
}
