/*
 * Binds the weekly rank merge layout, whose children are merged straight into a caller's
 * ViewGroup. inflate adds them to the parent and binds on that parent, so getRoot is the caller's
 * container. The constructor finds all eleven fields by searching that container once.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of the merge layout view_rank_week2 (bound on the parent it is inflated into). */
public final class ViewRankWeek2Binding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final LinearLayout weekContent;
  @NonNull public final ImageView smallImage;
  @NonNull public final ImageView changeImage;
  @NonNull public final TextView currentNumberText;
  @NonNull public final TextView fromFirstText;
  @NonNull public final TextView fromPreviousText;
  @NonNull public final TextView toNextText;
  @NonNull public final TextView currentNumber;
  @NonNull public final TextView fromFirst;
  @NonNull public final TextView fromPrevious;
  @NonNull public final TextView toNext;

  private ViewRankWeek2Binding(@NonNull View root) {
    // The root is kept as a plain View, because a merge layout contributes no element of its own
    // to serve as the root.
    this.rootView = root;
    // Every search spans the whole parent, so an earlier view in the parent with a matching id
    // would be bound instead of the merged one.
    this.weekContent = root.findViewById(LiveStudioIds.week_content);
    this.smallImage = root.findViewById(LiveStudioIds.small_image);
    this.changeImage = root.findViewById(LiveStudioIds.change_image);
    this.currentNumberText = root.findViewById(LiveStudioIds.current_number_text);
    this.fromFirstText = root.findViewById(LiveStudioIds.from_first_text);
    this.fromPreviousText = root.findViewById(LiveStudioIds.from_previous_text);
    this.toNextText = root.findViewById(LiveStudioIds.to_next_text);
    this.currentNumber = root.findViewById(LiveStudioIds.current_number);
    this.fromFirst = root.findViewById(LiveStudioIds.from_first);
    this.fromPrevious = root.findViewById(LiveStudioIds.from_previous);
    this.toNext = root.findViewById(LiveStudioIds.to_next);
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ViewRankWeek2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Attaching is implied by the non-null parent. The inflater's return value, the parent, is
    // dropped because bind receives the parent directly.
    inflater.inflate(LiveStudioLayouts.view_rank_week2, parent);
    return bind(parent);
  }

  /**
   * When used without inflate, pass the container the layout was merged into, not one of the
   * merged children.
   */
  @NonNull public static ViewRankWeek2Binding bind(@NonNull View rootView) { return new ViewRankWeek2Binding(rootView); }
}
