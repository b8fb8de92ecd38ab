/*
 * Holds the root and three text views of the dialog_open_chat layout so callers can reach them
 * without their own lookups. Both inflate overloads end in bind, which finds each view by id once
 * and passes them to the private constructor. getRoot returns the layout for setContentView or for
 * adding to a parent.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Views of dialog_open_chat: the message and the two buttons. */
public final class DialogOpenChatBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView btnCancel;
  @NonNull public final TextView btnOpen;

  private DialogOpenChatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvContent,
      @NonNull TextView btnCancel, @NonNull TextView btnOpen) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.btnCancel = btnCancel;
    this.btnOpen = btnOpen;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOpenChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params, while adding the
    // view stays under this method's control below.
    View root = inflater.inflate(R.layout.dialog_open_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenChatBinding bind(@NonNull View rootView) {
    // The root must be a LinearLayout, or the cast throws ClassCastException.
    return new DialogOpenChatBinding((LinearLayout) rootView, rootView.findViewById(R.id.tv_content),
        rootView.findViewById(R.id.btn_cancel), rootView.findViewById(R.id.btn_open));
  }
}
