/*
 * Binds the comment dialog layout: the comment count, a refreshable comment list, the reply input
 * and the gift button. inflate creates the layout with the given parent's LayoutParams, optionally
 * attaches it, and wraps its LinearLayout root. The private constructor resolves each view by id
 * once.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obtavo.cycle.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** Views of dialog_cycle_comment: count, refreshable comment list, input and gift button. */
public final class DialogCycleCommentBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final EditText etReplyComment;
  @NonNull public final ImageView ivGift;
  @NonNull public final SmartRefreshLayout refreshView;
  @NonNull public final RecyclerView rvComment;
  @NonNull public final TextView tvCommentNum;

  /**
   * Each id must exist in dialog_cycle_comment with the declared view type.
   */
  private DialogCycleCommentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    this.etReplyComment = rootView.findViewById(R.id.et_reply_comment);
    this.ivGift = rootView.findViewById(R.id.iv_gift);
    this.refreshView = rootView.findViewById(R.id.refresh_view);
    this.rvComment = rootView.findViewById(R.id.rv_comment);
    this.tvCommentNum = rootView.findViewById(R.id.tv_comment_num);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCycleCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_cycle_comment, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    // A root that is not a LinearLayout fails here with ClassCastException.
    return new DialogCycleCommentBinding((LinearLayout) root);
  }
}
