/*
 * Gives typed fields for the thirteen views of dialog_layout_start_video_chat, which the
 * constructor looks up by id. inflate passes parent and attachToParent through to LayoutInflater
 * and builds the binding on the returned view, and getRoot returns that same view. The fields are
 * final, so one binding serves one inflated layout for its whole life.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding of dialog_layout_start_video_chat (start a video chat with an anchor). */
public final class DialogLayoutStartVideoChatBinding implements ViewBinding {
  /**
   * The view the constructor searched; getRoot returns it.
   */
  private final View rootView;
  /**
   * Typed View rather than a layout class, so only View methods are available without a cast.
   */
  public final View layoutContentContainer;
  public final ImageView ivAvatar;
  public final TextView tvNickName;
  public final TextView tvAge;
  public final TextView tvVideoChatStatus;
  public final View ivVideoChatStatusPointHint;
  public final View layoutLiveStatusContainer;
  public final ImageView livingImg;
  public final TextView tvMoodDescription;
  public final TextView tvPrice;
  public final ImageView ivVideoChatQuestionHint;
  /**
   * A CheckBox, so its checked state can be read or set directly.
   */
  public final CheckBox checkTicket;
  public final TextView tvConfirm;

  /**
   * Each findViewById takes the first match among root and its descendants. The field's type
   * chooses the cast, so a view of another class under that id throws ClassCastException.
   */
  private DialogLayoutStartVideoChatBinding(View root) {
    rootView = root;
    layoutContentContainer = root.findViewById(R.id.layout_content_container);
    ivAvatar = root.findViewById(R.id.iv_avatar);
    tvNickName = root.findViewById(R.id.tv_nick_name);
    tvAge = root.findViewById(R.id.tv_age);
    tvVideoChatStatus = root.findViewById(R.id.tv_video_chat_status);
    ivVideoChatStatusPointHint = root.findViewById(R.id.iv_video_chat_status_point_hint);
    layoutLiveStatusContainer = root.findViewById(R.id.layout_live_status_container);
    livingImg = root.findViewById(R.id.living_img);
    tvMoodDescription = root.findViewById(R.id.tv_mood_description);
    tvPrice = root.findViewById(R.id.tv_price);
    ivVideoChatQuestionHint = root.findViewById(R.id.iv_video_chat_question_hint);
    checkTicket = root.findViewById(R.id.check_ticket);
    tvConfirm = root.findViewById(R.id.tv_confirm);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutStartVideoChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent goes straight to the inflater, which attaches the view itself when the flag
    // is true and parent is non-null.
    return new DialogLayoutStartVideoChatBinding(inflater.inflate(R.layout.dialog_layout_start_video_chat, parent, attachToParent));
  }
}
