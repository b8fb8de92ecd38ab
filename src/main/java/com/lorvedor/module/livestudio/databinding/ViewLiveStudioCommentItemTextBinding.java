/*
 * Binds the view_live_studio_comment_item_text layout, whose root is a ConstraintLayout, and
 * exposes seven descendants: a GuardShineView, three LocalSVGAPlayerView instances, a
 * RelativeLayout and two text views. inflate loads the layout against an optional parent and
 * forwards the root to bind. bind looks up the seven IDs in order and constructs the binding only
 * once each one is present, so a returned binding holds no null view fields.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.comment.GuardShineView;
import com.brivatix.resources.view.LocalSVGAPlayerView;

/**
 * A view binding class generated from the <code>view_live_studio_comment_item_text.xml</code> layout file.
 *
 * <p>It contains:
 * <ol>
 * <li>A reference to the root view it was inflated with.
 * <li>References to all views which have an ID.
 * </ol>
 */
@SuppressWarnings("ConstantConditions")
public final class ViewLiveStudioCommentItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GuardShineView guardShine;

  @NonNull
  public final LocalSVGAPlayerView ivBottomRight;

  @NonNull
  public final LocalSVGAPlayerView ivCommentCustomTitle;

  @NonNull
  public final LocalSVGAPlayerView ivTopRight;

  @NonNull
  public final RelativeLayout rlParent;

  @NonNull
  public final AppCompatTextView tvComment;

  @NonNull
  public final AppCompatTextView tvPlaceholder;

  /**
   * Private, and bind is its only caller, so every argument has already passed its null check.
   */
  private ViewLiveStudioCommentItemTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull GuardShineView guardShine, @NonNull LocalSVGAPlayerView ivBottomRight,
      @NonNull LocalSVGAPlayerView ivCommentCustomTitle, @NonNull LocalSVGAPlayerView ivTopRight,
      @NonNull RelativeLayout rlParent, @NonNull AppCompatTextView tvComment,
      @NonNull AppCompatTextView tvPlaceholder) {
    this.rootView = rootView;
    this.guardShine = guardShine;
    this.ivBottomRight = ivBottomRight;
    this.ivCommentCustomTitle = ivCommentCustomTitle;
    this.ivTopRight = ivTopRight;
    this.rlParent = rlParent;
    this.tvComment = tvComment;
    this.tvPlaceholder = tvPlaceholder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are dropped and the caller must attach
    // the view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent shape the root's layout params. attachToParent
    // true requires a non-null parent, or addView throws NullPointerException.
    View root = inflater.inflate(LiveStudioLayouts.view_live_studio_comment_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioCommentItemTextBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this label skips the return and falls through to the exception below, with
    // id left at the last lookup attempted, which is the one that returned null. For example, a
    // missing iv_top_right stops the search before rl_parent, tv_comment and tv_placeholder are
    // tried.
    missingId: {
      id = LiveStudioIds.guard_shine;
      // A view with this ID that is not of the declared type throws ClassCastException here
      // instead of being reported as missing.
      GuardShineView guardShine = rootView.findViewById(id);
      if (guardShine == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_bottom_right;
      LocalSVGAPlayerView ivBottomRight = rootView.findViewById(id);
      if (ivBottomRight == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_comment_custom_title;
      LocalSVGAPlayerView ivCommentCustomTitle = rootView.findViewById(id);
      if (ivCommentCustomTitle == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_top_right;
      LocalSVGAPlayerView ivTopRight = rootView.findViewById(id);
      if (ivTopRight == null) {
        break missingId;
      }

      id = LiveStudioIds.rl_parent;
      RelativeLayout rlParent = rootView.findViewById(id);
      if (rlParent == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_comment;
      AppCompatTextView tvComment = rootView.findViewById(id);
      if (tvComment == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_placeholder;
      AppCompatTextView tvPlaceholder = rootView.findViewById(id);
      if (tvPlaceholder == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; the seven children are
      // passed in field order.
      return new ViewLiveStudioCommentItemTextBinding((ConstraintLayout) rootView, guardShine,
          ivBottomRight, ivCommentCustomTitle, ivTopRight, rlParent, tvComment, tvPlaceholder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
