/*
 * Holds typed references to the twenty child views of the tik_tok_item layout, so callers reach
 * them without repeated lookups. Both inflate overloads end in bind, which searches the inflated
 * tree for each required id in a fixed order. It either builds the holder with every view found or
 * throws, naming the first id it could not find. The holder keeps no state beyond these
 * references, and getRoot returns the outer FrameLayout.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.view.BeatHeaderView;
import com.rockingzoo.R;
import com.dorvilio.video.view.MultiSampleVideo;

public final class TikTokItemBinding implements ViewBinding {
  /**
   * The outer FrameLayout passed to bind and returned by getRoot. It is not the same view as the
   * root field, which is a ConstraintLayout found inside it under the id root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView addAttention;

  @NonNull
  public final TextView buy;

  @NonNull
  public final TextView comment;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView gift;

  @NonNull
  public final BeatHeaderView ivAvatar;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final RelativeLayout llGoLive;

  @NonNull
  public final LinearLayoutCompat llLiving;

  @NonNull
  public final TextView praise;

  /**
   * Looked up by R.id.root, so it is a descendant of rootView and never the view that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView share;

  @NonNull
  public final MultiSampleVideo textureView;

  @NonNull
  public final TextView tvGoLive;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvLiving;

  /**
   * Bound from R.id.tv_nick_name, a separate id from tv_nickname on the next field. The layout
   * must contain both, or bind throws.
   */
  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView vsTitle;

  @NonNull
  public final AppCompatCheckedTextView zhanKai;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null. The
   * constructor stores each reference as given and adds no checks of its own.
   */
  private TikTokItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView addAttention,
      @NonNull TextView buy, @NonNull TextView comment, @NonNull ImageView coverImage,
      @NonNull TextView gift, @NonNull BeatHeaderView ivAvatar, @NonNull ImageView ivLiving,
      @NonNull RelativeLayout llGoLive, @NonNull LinearLayoutCompat llLiving,
      @NonNull TextView praise, @NonNull ConstraintLayout root, @NonNull TextView share,
      @NonNull MultiSampleVideo textureView, @NonNull TextView tvGoLive,
      @NonNull TextView tvLiveTitle, @NonNull TextView tvLiving, @NonNull TextView tvNickName,
      @NonNull TextView tvNickname, @NonNull TextView vsTitle,
      @NonNull AppCompatCheckedTextView zhanKai) {
    this.rootView = rootView;
    this.addAttention = addAttention;
    this.buy = buy;
    this.comment = comment;
    this.coverImage = coverImage;
    this.gift = gift;
    this.ivAvatar = ivAvatar;
    this.ivLiving = ivLiving;
    this.llGoLive = llGoLive;
    this.llLiving = llLiving;
    this.praise = praise;
    this.root = root;
    this.share = share;
    this.textureView = textureView;
    this.tvGoLive = tvGoLive;
    this.tvLiveTitle = tvLiveTitle;
    this.tvLiving = tvLiving;
    this.tvNickName = tvNickName;
    this.tvNickname = tvNickname;
    this.vsTitle = vsTitle;
    this.zhanKai = zhanKai;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TikTokItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so that a non-null parent only supplies layout params, then adds
   * the view itself when attachToParent is true. Calling it with attachToParent true requires a
   * non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static TikTokItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tik_tok_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout. The cast runs only after all twenty lookups succeed, so
   * a missing id is reported before a wrong root type shows up as a ClassCastException.
   */
  @NonNull
  public static TikTokItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed.
    // Reaching the return inside the block means every view was found.
    missingId: {
      // Lookups run in the listed order. For example, if both buy and gift are missing, id holds
      // R.id.buy at the break, and the message names only buy.
      id = R.id.add_attention;
      ImageView addAttention = rootView.findViewById(id);
      if (addAttention == null) {
        break missingId;
      }

      id = R.id.buy;
      TextView buy = rootView.findViewById(id);
      if (buy == null) {
        break missingId;
      }

      id = R.id.comment;
      TextView comment = rootView.findViewById(id);
      if (comment == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.gift;
      TextView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      BeatHeaderView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_living;
      ImageView ivLiving = rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.ll_go_live;
      RelativeLayout llGoLive = rootView.findViewById(id);
      if (llGoLive == null) {
        break missingId;
      }

      id = R.id.ll_living;
      LinearLayoutCompat llLiving = rootView.findViewById(id);
      if (llLiving == null) {
        break missingId;
      }

      id = R.id.praise;
      TextView praise = rootView.findViewById(id);
      if (praise == null) {
        break missingId;
      }

      id = R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.share;
      TextView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.texture_view;
      MultiSampleVideo textureView = rootView.findViewById(id);
      if (textureView == null) {
        break missingId;
      }

      id = R.id.tv_go_live;
      TextView tvGoLive = rootView.findViewById(id);
      if (tvGoLive == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_living;
      TextView tvLiving = rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.vs_title;
      TextView vsTitle = rootView.findViewById(id);
      if (vsTitle == null) {
        break missingId;
      }

      id = R.id.zhan_kai;
      AppCompatCheckedTextView zhanKai = rootView.findViewById(id);
      if (zhanKai == null) {
        break missingId;
      }

      return new TikTokItemBinding((FrameLayout) rootView, addAttention, buy, comment, coverImage,
          gift, ivAvatar, ivLiving, llGoLive, llLiving, praise, root, share, textureView, tvGoLive,
          tvLiveTitle, tvLiving, tvNickName, tvNickname, vsTitle, zhanKai);
    }
    // Turns the numeric id into its full resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so bind and both inflate methods declare nothing. A layout that
    // lacks any required id fails here at bind time rather than later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
