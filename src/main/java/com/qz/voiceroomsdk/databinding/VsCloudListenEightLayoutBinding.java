/*
 * Ties the views of the vs_cloud_listen_eight_layout resource to typed fields, so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes it
 * to bind. bind looks up each of the eight required children by ID and creates the instance only
 * when all of them are found. Otherwise it throws, naming the first missing ID. The private
 * constructor sets each field once, and no field is reassigned afterwards.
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

import com.qz.voiceroomsdk.view.LocalSVGAPlayerView;

import app.res2.ResId;
import app.res2.ResLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsCloudListenEightLayoutBinding implements ViewBinding {
  /**
   * Holds the root passed to bind; getRoot exposes it with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvContributeValue;

  @NonNull
  public final ConstraintLayout flLayout;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivTalkImg;

  @NonNull
  public final LocalSVGAPlayerView ivTalkSvg;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final AppCompatTextView tvStartChat;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private VsCloudListenEightLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvContributeValue, @NonNull ConstraintLayout flLayout,
      @NonNull CircleImageView imgHead, @NonNull ImageView ivMute, @NonNull ImageView ivTalkImg,
      @NonNull LocalSVGAPlayerView ivTalkSvg, @NonNull TextView tvName,
      @NonNull AppCompatTextView tvStartChat) {
    this.rootView = rootView;
    this.atvContributeValue = atvContributeValue;
    this.flLayout = flLayout;
    this.imgHead = imgHead;
    this.ivMute = ivMute;
    this.ivTalkImg = ivTalkImg;
    this.ivTalkSvg = ivTalkSvg;
    this.tvName = tvName;
    this.tvStartChat = tvStartChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsCloudListenEightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsCloudListenEightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false lets the parent supply layout params without
    // adding the root yet, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(ResLayout.vs_cloud_listen_eight_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsCloudListenEightLayoutBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the ID whose view was
    // missing.
    int id;
    // A break out of this labelled block skips the return and falls through to the exception.
    // Because lookups run in this order, the first missing view is the one reported.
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

      id = ResId.iv_talk_img;
      ImageView ivTalkImg = rootView.findViewById(id);
      if (ivTalkImg == null) {
        break missingId;
      }

      id = ResId.iv_talk_svg;
      LocalSVGAPlayerView ivTalkSvg = rootView.findViewById(id);
      if (ivTalkSvg == null) {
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

      // The cast requires the root itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new VsCloudListenEightLayoutBinding((ConstraintLayout) rootView, atvContributeValue,
          flLayout, imgHead, ivMute, ivTalkImg, ivTalkSvg, tvName, tvStartChat);
    }
    // Turns the numeric ID into its full resource name for the message; for example, a missing
    // tv_name yields a message ending in package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
