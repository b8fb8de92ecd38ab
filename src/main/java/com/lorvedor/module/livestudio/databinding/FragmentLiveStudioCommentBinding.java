/*
 * Wraps fragment_live_studio_comment, a FrameLayout holding one LiveStudioCommentListView. inflate
 * builds the view tree and hands it to bind, which looks up the list by id and passes it with the
 * cast root to the constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView;

/** View binding of fragment_live_studio_comment (the room's comment list). */
public final class FragmentLiveStudioCommentBinding implements ViewBinding {
  @NonNull private final FrameLayout rootView;
  @NonNull public final LiveStudioCommentListView listView;

  private FragmentLiveStudioCommentBinding(@NonNull FrameLayout rootView, @NonNull LiveStudioCommentListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override @NonNull public FrameLayout getRoot() { return rootView; }

  @NonNull
  public static FragmentLiveStudioCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in this call so parent only supplies layout params; the next line attaches
    // when asked, so parent must then be non-null.
    View root = inflater.inflate(LiveStudioLayouts.fragment_live_studio_comment, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  @NonNull
  public static FragmentLiveStudioCommentBinding bind(@NonNull View rootView) {
    // The root cast throws ClassCastException if the top element isn't a FrameLayout; the list
    // lookup result is stored unchecked.
    return new FragmentLiveStudioCommentBinding((FrameLayout) rootView, rootView.findViewById(LiveStudioIds.list_view));
  }
}
