/*
 * A view binding for the voice-room prepare layout: close button, the user's avatar and nickname,
 * the default title, the title, category and mic-mode lists, and the start button. inflate builds
 * the views and then calls bind, and bind hands the root to the constructor, which finds each
 * child by id.
 */
package com.qz.rtcliveboardmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.qz.rtcliveboardmodule.R;

public final class VoiceFragmentVoiceRoomPrepareBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final ImageView ivClose;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final TextView tvNickname;
  @NonNull public final TextView tvDefaultTitle;
  @NonNull public final RecyclerView rvTitle;
  @NonNull public final RecyclerView rvType;
  @NonNull public final RecyclerView rvTypeMic;
  @NonNull public final Button btnStart;

  /**
   * Each field is filled with findViewById under the root, with no null check, so a missing id
   * leaves that field null.
   */
  private VoiceFragmentVoiceRoomPrepareBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.ivClose = rootView.findViewById(R.id.iv_close);
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.tvNickname = rootView.findViewById(R.id.tv_nickname);
    this.tvDefaultTitle = rootView.findViewById(R.id.tv_default_title);
    this.rvTitle = rootView.findViewById(R.id.rv_title);
    this.rvType = rootView.findViewById(R.id.rv_type);
    this.rvTypeMic = rootView.findViewById(R.id.rv_type_mic);
    this.btnStart = rootView.findViewById(R.id.btn_start);
  }

  @Override @NonNull
  public LinearLayout getRoot() { return rootView; }

  @NonNull
  public static VoiceFragmentVoiceRoomPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the view is added to the parent only when attachToParent asks
    // for it.
    View root = inflater.inflate(R.layout.voice_fragment_voice_room_prepare, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static VoiceFragmentVoiceRoomPrepareBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout or this cast throws.
    return new VoiceFragmentVoiceRoomPrepareBinding((LinearLayout) rootView);
  }
}
