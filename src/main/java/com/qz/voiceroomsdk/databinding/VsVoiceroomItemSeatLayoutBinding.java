/*
 * Binds the voice-room seat item layout and exposes its eight named child views as typed, non-null
 * fields, following the same pattern as the main-screen binding. The inflate overloads delegate to
 * bind, and bind resolves every id before it builds an instance. A missing view stops binding with
 * an exception that names its id, and a root that is not a ConstraintLayout fails the cast in
 * bind.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.res2.ResId;
import app.res2.ResLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsVoiceroomItemSeatLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvContributeValue;

  /**
   * Looked up by its own id beneath the root, separately from the rootView that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout flLayout;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivTalkBorder;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvStartChat;

  @NonNull
  public final AppCompatTextView voiceContributeValue;

  private VsVoiceroomItemSeatLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvContributeValue, @NonNull ConstraintLayout flLayout,
      @NonNull CircleImageView imgHead, @NonNull ImageView ivMute, @NonNull ImageView ivTalkBorder,
      @NonNull TextView tvName, @NonNull AppCompatTextView tvStartChat,
      @NonNull AppCompatTextView voiceContributeValue) {
    this.rootView = rootView;
    this.atvContributeValue = atvContributeValue;
    this.flLayout = flLayout;
    this.imgHead = imgHead;
    this.ivMute = ivMute;
    this.ivTalkBorder = ivTalkBorder;
    this.tvName = tvName;
    this.tvStartChat = tvStartChat;
    this.voiceContributeValue = voiceContributeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsVoiceroomItemSeatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsVoiceroomItemSeatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and attaches by hand afterwards, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(ResLayout.vs_voiceroom_item_seat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsVoiceroomItemSeatLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = ResId.atv_contribute_value;
      AppCompatTextView atvContributeValue = rootView.findViewById(id);
      if (atvContributeValue == null) {
        break missingId;
      }

      id = ResId.fl_layout;
      ConstraintLayout flLayout = rootView.findViewById(id);
      if (flLayout == null) {
        break missingId;
      }

      // img_head and tv_name are the same ids the main layout uses. Each lookup only searches
      // beneath the rootView passed in, so these names resolve to this item's own views.
      id = ResId.img_head;
      CircleImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = ResId.iv_mute;
      ImageView ivMute = rootView.findViewById(id);
      if (ivMute == null) {
        break missingId;
      }

      id = ResId.iv_talk_border;
      ImageView ivTalkBorder = rootView.findViewById(id);
      if (ivTalkBorder == null) {
        break missingId;
      }

      id = ResId.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = ResId.tv_start_chat;
      AppCompatTextView tvStartChat = rootView.findViewById(id);
      if (tvStartChat == null) {
        break missingId;
      }

      id = ResId.voice_contribute_value;
      AppCompatTextView voiceContributeValue = rootView.findViewById(id);
      if (voiceContributeValue == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null views. Otherwise id holds the first
      // failing id for the message below.
      return new VsVoiceroomItemSeatLayoutBinding((ConstraintLayout) rootView, atvContributeValue,
          flLayout, imgHead, ivMute, ivTalkBorder, tvName, tvStartChat, voiceContributeValue);
    }
    // Resolves the id to its resource name, so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
