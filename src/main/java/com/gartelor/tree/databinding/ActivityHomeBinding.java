/*
 * Keeps typed references to the views of activity_home, whose root is a FrameLayout. Lookups
 * happen in bind, which passes each found view to the private constructor. Both inflate overloads
 * end in bind, and getRoot hands back the FrameLayout.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.qz.video.view.LayoutAutoSignSuccessHintView;
import com.rockingzoo.R;

/** Binds the views of activity_home (the home shell). */
public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so getRoot needs no cast at call sites.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancelWait;

  @NonNull
  public final ImageView ivLiveTip;

  @NonNull
  public final TextView ivTabMessageUnread;

  @NonNull
  public final View ivVersionUpdataShow;

  @NonNull
  public final LayoutAutoSignSuccessHintView layoutAutoSignSuccess;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only stores what bind found; it does no lookups itself.
   */
  private ActivityHomeBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancelWait,
      @NonNull ImageView ivLiveTip, @NonNull TextView ivTabMessageUnread,
      @NonNull View ivVersionUpdataShow, @NonNull LayoutAutoSignSuccessHintView layoutAutoSignSuccess,
      @NonNull LinearLayout llBottom, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivCancelWait = ivCancelWait;
    this.ivLiveTip = ivLiveTip;
    this.ivTabMessageUnread = ivTabMessageUnread;
    this.ivVersionUpdataShow = ivVersionUpdataShow;
    this.layoutAutoSignSuccess = layoutAutoSignSuccess;
    this.llBottom = llBottom;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root. The parent, if any,
    // only shapes its LayoutParams.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // Attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException. Each field gets the
    // first view with its id under that root.
    return new ActivityHomeBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.ivCancelWait), rootView.findViewById(R.id.ivLiveTip),
        rootView.findViewById(R.id.ivTabMessageUnread), rootView.findViewById(R.id.ivVersionUpdataShow),
        rootView.findViewById(R.id.layoutAutoSignSuccess), rootView.findViewById(R.id.llBottom),
        rootView.findViewById(R.id.viewPager));
  }
}
