/*
 * Wraps layout_live_room_option_view_placeholder, whose only bound view is its FrameLayout root;
 * there are no child fields. inflate creates the tree and passes it to bind, which just casts the
 * root, so getRoot is the binding's single access point.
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

/** View binding of the <code>layout_live_room_option_view_placeholder.xml</code> layout. */
public final class LayoutLiveRoomOptionViewPlaceholderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutLiveRoomOptionViewPlaceholderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveRoomOptionViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveRoomOptionViewPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent lends layout params only; the following addView attaches when asked, and then parent
    // must be non-null.
    View root = inflater.inflate(LiveStudioLayouts.layout_live_room_option_view_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveRoomOptionViewPlaceholderBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's top element isn't a FrameLayout.
    return new LayoutLiveRoomOptionViewPlaceholderBinding((FrameLayout) rootView);
  }
}
