/*
 * Wraps the inflated voice-room main layout and exposes its sixteen named child views as typed,
 * non-null fields. Callers either use an inflate overload, which ends in bind, or call bind
 * directly on a view already inflated from this layout. bind looks up every id beneath the root
 * before it calls the private constructor, so a finished instance never holds a null view. The
 * first id that cannot be found stops binding with an exception that names it.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qz.voiceroomsdk.view.V2MediaPlayerView;

import app.res2.ResId;
import app.res2.ResLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsVoiceroomActivityMainBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline glO;

  @NonNull
  public final Guideline glV;

  @NonNull
  public final AppCompatTextView hostVoiceContributeValue;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final TextView ivAutoWheat;

  @NonNull
  public final ImageView ivConnectionApply;

  @NonNull
  public final ImageView ivManagerMute;

  @NonNull
  public final ImageView ivManagerTalk;

  @NonNull
  public final ImageView managerControlWheat;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressGroup;

  @NonNull
  public final RecyclerView rvSeat;

  @NonNull
  public final AppCompatTextView tvConnectionCount;

  @NonNull
  public final TextView tvControlWheat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final V2MediaPlayerView v2MediaPlayer;

  /**
   * Private, so bind is its only caller and every argument has already been checked for null.
   */
  private VsVoiceroomActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline glO,
      @NonNull Guideline glV, @NonNull AppCompatTextView hostVoiceContributeValue,
      @NonNull CircleImageView imgHead, @NonNull TextView ivAutoWheat,
      @NonNull ImageView ivConnectionApply, @NonNull ImageView ivManagerMute,
      @NonNull ImageView ivManagerTalk, @NonNull ImageView managerControlWheat,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressGroup,
      @NonNull RecyclerView rvSeat, @NonNull AppCompatTextView tvConnectionCount,
      @NonNull TextView tvControlWheat, @NonNull TextView tvName,
      @NonNull V2MediaPlayerView v2MediaPlayer) {
    this.rootView = rootView;
    this.glO = glO;
    this.glV = glV;
    this.hostVoiceContributeValue = hostVoiceContributeValue;
    this.imgHead = imgHead;
    this.ivAutoWheat = ivAutoWheat;
    this.ivConnectionApply = ivConnectionApply;
    this.ivManagerMute = ivManagerMute;
    this.ivManagerTalk = ivManagerTalk;
    this.managerControlWheat = managerControlWheat;
    this.progressBar = progressBar;
    this.progressGroup = progressGroup;
    this.rvSeat = rvSeat;
    this.tvConnectionCount = tvConnectionCount;
    this.tvControlWheat = tvControlWheat;
    this.tvName = tvName;
    this.v2MediaPlayer = v2MediaPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsVoiceroomActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the layout's root gets no layout params from a parent and the view is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsVoiceroomActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view afterwards, so the same root is
    // bound either way; the parent is still passed so the root's layout params are created for
    // that parent type.
    View root = inflater.inflate(ResLayout.vs_voiceroom_activity_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsVoiceroomActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Because id is assigned before each findViewById, a break leaves the block holding exactly
    // the id that failed. findViewById searches rootView itself and all of its descendants.
    missingId: {
      id = ResId.gl_o;
      Guideline glO = rootView.findViewById(id);
      if (glO == null) {
        break missingId;
      }

      id = ResId.gl_v;
      Guideline glV = rootView.findViewById(id);
      if (glV == null) {
        break missingId;
      }

      id = ResId.host_voice_contribute_value;
      AppCompatTextView hostVoiceContributeValue = rootView.findViewById(id);
      if (hostVoiceContributeValue == null) {
        break missingId;
      }

      id = ResId.img_head;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = ResId.iv_auto_wheat;
      TextView ivAutoWheat = rootView.findViewById(id);
      if (ivAutoWheat == null) {
        break missingId;
      }

      id = ResId.iv_connection_apply;
      ImageView ivConnectionApply = rootView.findViewById(id);
      if (ivConnectionApply == null) {
        break missingId;
      }

      id = ResId.iv_manager_mute;
      ImageView ivManagerMute = rootView.findViewById(id);
      if (ivManagerMute == null) {
        break missingId;
      }

      id = ResId.iv_manager_talk;
      ImageView ivManagerTalk = rootView.findViewById(id);
      if (ivManagerTalk == null) {
        break missingId;
      }

      id = ResId.manager_control_wheat;
      ImageView managerControlWheat = rootView.findViewById(id);
      if (managerControlWheat == null) {
        break missingId;
      }

      id = ResId.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResId.progress_group;
      RelativeLayout progressGroup = rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = ResId.rv_seat;
      RecyclerView rvSeat = rootView.findViewById(id);
      if (rvSeat == null) {
        break missingId;
      }

      id = ResId.tv_connection_count;
      AppCompatTextView tvConnectionCount = rootView.findViewById(id);
      if (tvConnectionCount == null) {
        break missingId;
      }

      id = ResId.tv_control_wheat;
      TextView tvControlWheat = rootView.findViewById(id);
      if (tvControlWheat == null) {
        break missingId;
      }

      id = ResId.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = ResId.v2_media_player;
      V2MediaPlayerView v2MediaPlayer = rootView.findViewById(id);
      if (v2MediaPlayer == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The cast assumes the
      // layout's root is a ConstraintLayout; any other root type throws ClassCastException here,
      // not the missing-view exception below.
      return new VsVoiceroomActivityMainBinding((ConstraintLayout) rootView, glO, glV,
          hostVoiceContributeValue, imgHead, ivAutoWheat, ivConnectionApply, ivManagerMute,
          ivManagerTalk, managerControlWheat, progressBar, progressGroup, rvSeat,
          tvConnectionCount, tvControlWheat, tvName, v2MediaPlayer);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, if
    // tv_name is absent, the message ends in a name of the form package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
