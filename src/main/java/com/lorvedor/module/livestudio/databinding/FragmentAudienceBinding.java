/*
 * Wraps the fragment_audience layout, giving typed access to its title hint text, question-hint
 * icon and inner frame container. Inflate builds the tree and then delegates to bind, which is
 * also the entry point for a tree inflated elsewhere; both end in the constructor that looks up
 * each child once.
 */
package com.lorvedor.module.livestudio.databinding;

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

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of fragment_audience. */
public final class FragmentAudienceBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final TextView tvTitleHint;
  @NonNull public final ImageView ivQuestionHint;
  @NonNull public final FrameLayout fragmentLayout;

  /**
   * The cast fixes the root as a FrameLayout; a different top element throws ClassCastException
   * before any lookup runs.
   */
  private FragmentAudienceBinding(@NonNull View root) {
    this.rootView = (FrameLayout) root;
    this.tvTitleHint = root.findViewById(LiveStudioIds.tv_title_hint);
    this.ivQuestionHint = root.findViewById(LiveStudioIds.iv_question_hint);
    this.fragmentLayout = root.findViewById(LiveStudioIds.fragment_layout);
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull
  public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so parent only supplies layout params; the optional addView below
    // then needs a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.fragment_audience, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull public static FragmentAudienceBinding inflate(@NonNull LayoutInflater inflater) { return inflate(inflater, null, false); }

  @NonNull public static FragmentAudienceBinding bind(@NonNull View rootView) { return new FragmentAudienceBinding(rootView); }
}
