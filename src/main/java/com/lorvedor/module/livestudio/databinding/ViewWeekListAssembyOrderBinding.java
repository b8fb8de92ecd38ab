/*
 * Binds the week list order merge layout, whose views are merged into a caller's container, to its
 * single changeImage field. inflate merges the children into the parent and binds on that parent,
 * so getRoot returns the caller's own ViewGroup.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of the merge layout view_week_list_assemby_order (bound on the parent it is inflated into). */
public final class ViewWeekListAssembyOrderBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final ImageView changeImage;

  private ViewWeekListAssembyOrderBinding(@NonNull View root) {
    this.rootView = root;
    this.changeImage = root.findViewById(LiveStudioIds.change_image);
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ViewWeekListAssembyOrderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A non-null parent makes this inflate attach, which a merge layout requires. The lookup then
    // searches the whole parent.
    inflater.inflate(LiveStudioLayouts.view_week_list_assemby_order, parent);
    return bind(parent);
  }

  @NonNull public static ViewWeekListAssembyOrderBinding bind(@NonNull View rootView) { return new ViewWeekListAssembyOrderBinding(rootView); }
}
