/*
 * Binds the sv_fragment_video_full_screen layout, whose ConstraintLayout root holds seven required
 * children: an ImageView, a BeatHeaderView and five TextViews. Both inflate overloads lead to
 * bind. bind checks each child id in turn and either returns a binding with every field set or
 * throws an exception naming the first id that is absent.
 */
package com.obtavo.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talteren.bridge.view.BeatHeaderView;

import app.resources.video.IdRes;
import app.resources.video.LayoutRes;

public final class SvFragmentVideoFullScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; bind takes it from the root instead of from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clFullBottom;

  @NonNull
  public final ImageView ivFullAttention;

  @NonNull
  public final BeatHeaderView ivFullHead;

  @NonNull
  public final TextView tvFullBuy;

  @NonNull
  public final TextView tvFullComment;

  @NonNull
  public final TextView tvFullGift;

  @NonNull
  public final TextView tvFullLike;

  @NonNull
  public final TextView tvFullNick;

  @NonNull
  public final TextView tvFullShare;

  private SvFragmentVideoFullScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFullBottom, @NonNull ImageView ivFullAttention,
      @NonNull BeatHeaderView ivFullHead, @NonNull TextView tvFullBuy,
      @NonNull TextView tvFullComment, @NonNull TextView tvFullGift, @NonNull TextView tvFullLike,
      @NonNull TextView tvFullNick, @NonNull TextView tvFullShare) {
    this.rootView = rootView;
    this.clFullBottom = clFullBottom;
    this.ivFullAttention = ivFullAttention;
    this.ivFullHead = ivFullHead;
    this.tvFullBuy = tvFullBuy;
    this.tvFullComment = tvFullComment;
    this.tvFullGift = tvFullGift;
    this.tvFullLike = tvFullLike;
    this.tvFullNick = tvFullNick;
    this.tvFullShare = tvFullShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvFragmentVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvFragmentVideoFullScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; attaching is done manually, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutRes.sv_fragment_video_full_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvFragmentVideoFullScreenBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks to the throw below with id still set to that lookup's id, so the
    // exception reports the earliest missing view in this order.
    missingId: {
      // Taken from the root before id is first assigned. The throw cannot read an unset id,
      // because every break below comes after an assignment, which also keeps the Java compiler's
      // definite-assignment check satisfied.
      ConstraintLayout clFullBottom = (ConstraintLayout) rootView;

      id = IdRes.iv_full_attention;
      ImageView ivFullAttention = rootView.findViewById(id);
      if (ivFullAttention == null) {
        break missingId;
      }

      id = IdRes.iv_full_head;
      // findViewById is generic, so a view of another class under iv_full_head fails at this
      // assignment with a ClassCastException rather than returning null.
      BeatHeaderView ivFullHead = rootView.findViewById(id);
      if (ivFullHead == null) {
        break missingId;
      }

      id = IdRes.tv_full_buy;
      TextView tvFullBuy = rootView.findViewById(id);
      if (tvFullBuy == null) {
        break missingId;
      }

      id = IdRes.tv_full_comment;
      TextView tvFullComment = rootView.findViewById(id);
      if (tvFullComment == null) {
        break missingId;
      }

      id = IdRes.tv_full_gift;
      TextView tvFullGift = rootView.findViewById(id);
      if (tvFullGift == null) {
        break missingId;
      }

      id = IdRes.tv_full_like;
      TextView tvFullLike = rootView.findViewById(id);
      if (tvFullLike == null) {
        break missingId;
      }

      id = IdRes.tv_full_nick;
      TextView tvFullNick = rootView.findViewById(id);
      if (tvFullNick == null) {
        break missingId;
      }

      id = IdRes.tv_full_share;
      TextView tvFullShare = rootView.findViewById(id);
      if (tvFullShare == null) {
        break missingId;
      }

      // Both the root argument and clFullBottom come from the same cast, so a root that is not a
      // ConstraintLayout already failed at the earlier cast.
      return new SvFragmentVideoFullScreenBinding((ConstraintLayout) rootView, clFullBottom,
          ivFullAttention, ivFullHead, tvFullBuy, tvFullComment, tvFullGift, tvFullLike, tvFullNick,
          tvFullShare);
    }
    // getResourceName converts the numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
