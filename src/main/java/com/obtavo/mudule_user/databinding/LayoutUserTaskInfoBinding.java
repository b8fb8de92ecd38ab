/*
 * Wraps a view tree built from the layout_user_task_info layout and exposes its eight required
 * child views as final fields, so callers can reach them without repeated lookups. Both inflate
 * overloads lead to bind. bind searches the tree once per id, in a fixed order, and either builds
 * the binding or throws an exception naming the first id it could not find. The root must be a
 * RoundCornerConstraintLayout, because bind casts the root to that type.
 */
package com.obtavo.mudule_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.round.RoundCornerConstraintLayout;
import com.brivatix.ui.view.round.RoundCornerFrameLayout;

import com.rockingzoo.R;

public final class LayoutUserTaskInfoBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final Group groupTask;

  @NonNull
  public final ImageView ivTask;

  @NonNull
  public final TextView tvNotFinish;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTaskNum;

  @NonNull
  public final TextView tvTaskTitle;

  @NonNull
  public final RoundCornerFrameLayout viewTop;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private LayoutUserTaskInfoBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull Group groupTask, @NonNull ImageView ivTask, @NonNull TextView tvNotFinish,
      @NonNull TextView tvScore, @NonNull TextView tvTag, @NonNull TextView tvTaskNum,
      @NonNull TextView tvTaskTitle, @NonNull RoundCornerFrameLayout viewTop) {
    this.rootView = rootView;
    this.groupTask = groupTask;
    this.ivTask = ivTask;
    this.tvNotFinish = tvNotFinish;
    this.tvScore = tvScore;
    this.tvTag = tvTag;
    this.tvTaskNum = tvTaskNum;
    this.tvTaskTitle = tvTaskTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUserTaskInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUserTaskInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build the root's layout params from it, but
    // attaching is left false here and done by hand below; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_user_task_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUserTaskInfoBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out to the throw below while id still holds the
    // id just searched. For example, if tv_score and view_top are both absent, the message names
    // tv_score, because it is searched first.
    missingId: {
      id = R.id.group_task;
      Group groupTask = rootView.findViewById(id);
      if (groupTask == null) {
        break missingId;
      }

      id = R.id.iv_task;
      ImageView ivTask = rootView.findViewById(id);
      if (ivTask == null) {
        break missingId;
      }

      id = R.id.tv_not_finish;
      TextView tvNotFinish = rootView.findViewById(id);
      if (tvNotFinish == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_task_num;
      TextView tvTaskNum = rootView.findViewById(id);
      if (tvTaskNum == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = rootView.findViewById(id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      id = R.id.view_top;
      RoundCornerFrameLayout viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RoundCornerConstraintLayout; any other
      // root type fails here with a ClassCastException instead of the missing-id error.
      return new LayoutUserTaskInfoBinding((RoundCornerConstraintLayout) rootView, groupTask,
          ivTask, tvNotFinish, tvScore, tvTag, tvTaskNum, tvTaskTitle, viewTop);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception text
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
