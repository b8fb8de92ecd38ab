/*
 * Binds vs_custom_six_seat_view to typed fields for its ten required children: a head image, mute
 * and talk icons, an SVGA player view, and name, number and start-chat texts. It holds the same
 * views as the eight-layout binding, plus guideLinePkBottomLine and tvNumber. inflate builds the
 * tree and hands it to bind. bind checks every ID in order and either builds the binding through
 * the private constructor or throws NullPointerException naming the first missing one.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.qz.voiceroomsdk.view.LocalSVGAPlayerView;

import app.res2.ResId;
import app.res2.ResLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VsCustomSixSeatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView atvContributeValue;

  @NonNull
  public final ConstraintLayout flLayout;

  /**
   * Required like every other field: bind fails if the layout has no Guideline with ID
   * guide_line_pk_bottom_line.
   */
  @NonNull
  public final Guideline guideLinePkBottomLine;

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
  public final TextView tvNumber;

  @NonNull
  public final AppCompatTextView tvStartChat;

  /**
   * Several parameters share a type, such as ivMute and ivTalkImg or tvName and tvNumber. Swapping
   * them in the call at the end of bind would still compile and would assign the views to the
   * wrong fields.
   */
  private VsCustomSixSeatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView atvContributeValue, @NonNull ConstraintLayout flLayout,
      @NonNull Guideline guideLinePkBottomLine, @NonNull CircleImageView imgHead,
      @NonNull ImageView ivMute, @NonNull ImageView ivTalkImg, @NonNull LocalSVGAPlayerView ivTalkSvg,
      @NonNull TextView tvName, @NonNull TextView tvNumber,
      @NonNull AppCompatTextView tvStartChat) {
    this.rootView = rootView;
    this.atvContributeValue = atvContributeValue;
    this.flLayout = flLayout;
    this.guideLinePkBottomLine = guideLinePkBottomLine;
    this.imgHead = imgHead;
    this.ivMute = ivMute;
    this.ivTalkImg = ivTalkImg;
    this.ivTalkSvg = ivTalkSvg;
    this.tvName = tvName;
    this.tvNumber = tvNumber;
    this.tvStartChat = tvStartChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsCustomSixSeatViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent; the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsCustomSixSeatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only supplies layout params; attach false keeps the returned view as the
    // layout root that bind casts.
    View root = inflater.inflate(ResLayout.vs_custom_six_seat_view, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsCustomSixSeatViewBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so the failure message can name it.
    int id;
    // Any null lookup breaks out to the throw below, so all ten lookups must succeed to reach the
    // return.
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

      id = ResId.guide_line_pk_bottom_line;
      Guideline guideLinePkBottomLine = rootView.findViewById(id);
      if (guideLinePkBottomLine == null) {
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

      id = ResId.tv_number;
      TextView tvNumber = rootView.findViewById(id);
      if (tvNumber == null) {
        break missingId;
      }

      id = ResId.tv_start_chat;
      AppCompatTextView tvStartChat = rootView.findViewById(id);
      if (tvStartChat == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind was given a view other than a
      // ConstraintLayout root.
      return new VsCustomSixSeatViewBinding((ConstraintLayout) rootView, atvContributeValue,
          flLayout, guideLinePkBottomLine, imgHead, ivMute, ivTalkImg, ivTalkSvg, tvName, tvNumber,
          tvStartChat);
    }
    // Resolves the ID recorded at the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
