/*
 * Binds the views of the post detail layout so callers reach them as typed fields instead of
 * repeated lookups. inflate creates the layout, optionally adds it to a parent, and hands the root
 * to the private constructor. The constructor resolves each child once by id and keeps it. getRoot
 * then returns that same root, for example to set as the content view. Instances are built only
 * through inflate, and every field is final once construction ends.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvilio.cycle.view.CycleCommentBar;
import com.dorvilio.cycle.view.CycleLockView;
import com.dorvilio.cycle.view.CycleMentionView;
import com.obtavo.cycle.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/** Views of activity_cycle_detail (a post: player or image pages, author bar, text and actions). */
public final class ActivityCycleDetailBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final ImageView ivAvatar;
  @NonNull public final ImageView ivBack;
  @NonNull public final ImageView ivDownload;
  @NonNull public final ImageView ivMore;
  @NonNull public final CycleCommentBar layoutComment;
  @NonNull public final View line;
  @NonNull public final CycleMentionView livingView;
  @NonNull public final CycleLockView lockView;
  @NonNull public final TextView tvBrowse;
  @NonNull public final TextView tvComment;
  @NonNull public final TextView tvContent;
  @NonNull public final TextView tvCount;
  @NonNull public final TextView tvExpanded;
  @NonNull public final TextView tvFollow;
  @NonNull public final TextView tvName;
  @NonNull public final TextView tvStar;
  @NonNull public final StandardGSYVideoPlayer videoPlayer;
  @NonNull public final ViewPager2 viewPager;

  /**
   * Each lookup searches the root and its descendants by id and returns the first match. The cast
   * to ImageView, TextView or a custom view type is implicit in the generic findViewById, so the
   * layout must declare each id with a matching view type or a ClassCastException surfaces here.
   */
  private ActivityCycleDetailBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.ivAvatar = rootView.findViewById(R.id.iv_avatar);
    this.ivBack = rootView.findViewById(R.id.iv_back);
    this.ivDownload = rootView.findViewById(R.id.iv_download);
    this.ivMore = rootView.findViewById(R.id.iv_more);
    this.layoutComment = rootView.findViewById(R.id.layout_comment);
    this.line = rootView.findViewById(R.id.line);
    this.livingView = rootView.findViewById(R.id.living_view);
    this.lockView = rootView.findViewById(R.id.lock_view);
    this.tvBrowse = rootView.findViewById(R.id.tv_browse);
    this.tvComment = rootView.findViewById(R.id.tv_comment);
    this.tvContent = rootView.findViewById(R.id.tv_content);
    this.tvCount = rootView.findViewById(R.id.tv_count);
    this.tvExpanded = rootView.findViewById(R.id.tv_expanded);
    this.tvFollow = rootView.findViewById(R.id.tv_follow);
    this.tvName = rootView.findViewById(R.id.tv_name);
    this.tvStar = rootView.findViewById(R.id.tv_star);
    this.videoPlayer = rootView.findViewById(R.id.video_player);
    this.viewPager = rootView.findViewById(R.id.view_pager);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCycleDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a non-null parent with attachToRoot false lets LayoutInflater build LayoutParams for
    // that parent from the root's layout_ attributes. With a null parent those attributes are
    // dropped.
    View root = inflater.inflate(R.layout.activity_cycle_detail, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // The layout's root element must be a FrameLayout, as both this cast and getRoot's return type
    // require.
    return new ActivityCycleDetailBinding((FrameLayout) root);
  }
}
