/*
 * Holds the two views of dialog_super_take used in code, a text and a close control. They are
 * found by id in the constructor, from the view that inflate gets back from LayoutInflater.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding of dialog_super_take (the rules of publishing a super talk). */
public final class DialogSuperTakeBinding implements ViewBinding {
  private final View rootView;
  public final TextView superMsgOne;
  /**
   * Typed View, so any view class under the ivIconClose id fits.
   */
  public final View ivIconClose;

  private DialogSuperTakeBinding(View rootView) {
    this.rootView = rootView;
    superMsgOne = rootView.findViewById(R.id.superMsgOne);
    ivIconClose = rootView.findViewById(R.id.ivIconClose);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent and attachToParent are passed unchanged to the inflater.
    return new DialogSuperTakeBinding(inflater.inflate(R.layout.dialog_super_take, parent, attachToParent));
  }
}
