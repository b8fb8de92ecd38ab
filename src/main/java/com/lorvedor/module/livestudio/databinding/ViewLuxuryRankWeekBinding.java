/*
 * Binds the luxury weekly rank merge layout, whose views become direct children of a caller's
 * ViewGroup instead of sitting under their own root. inflate merges those children into the parent
 * and then binds on the parent itself. As a result, getRoot returns the caller's container, and
 * all eleven fields are found by searching it once in the constructor.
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

/** View binding of the merge layout view_luxury_rank_week (bound on the parent it is inflated into). */
public final class ViewLuxuryRankWeekBinding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final LinearLayout luxuryWeekContent;
  @NonNull public final ImageView luxurySmallImage;
  @NonNull public final ImageView luxuryChangeImage;
  @NonNull public final TextView luxuryCurrentNumberText;
  @NonNull public final TextView luxuryFromFirstText;
  @NonNull public final TextView luxuryFromPreviousText;
  @NonNull public final TextView luxuryToNextText;
  @NonNull public final TextView luxuryCurrentNumber;
  @NonNull public final TextView luxuryFromFirst;
  @NonNull public final TextView luxuryFromPrevious;
  @NonNull public final TextView luxuryToNext;

  /**
   * Lookups cover the entire parent, not just the merged children. If the parent already holds a
   * view with one of these ids that the traversal reaches first, that view is bound instead.
   */
  private ViewLuxuryRankWeekBinding(@NonNull View root) {
    this.rootView = root;
    this.luxuryWeekContent = root.findViewById(LiveStudioIds.luxury_week_content);
    this.luxurySmallImage = root.findViewById(LiveStudioIds.luxury_small_image);
    this.luxuryChangeImage = root.findViewById(LiveStudioIds.luxury_change_image);
    this.luxuryCurrentNumberText = root.findViewById(LiveStudioIds.luxury_current_number_text);
    this.luxuryFromFirstText = root.findViewById(LiveStudioIds.luxury_from_first_text);
    this.luxuryFromPreviousText = root.findViewById(LiveStudioIds.luxury_from_previous_text);
    this.luxuryToNextText = root.findViewById(LiveStudioIds.luxury_to_next_text);
    this.luxuryCurrentNumber = root.findViewById(LiveStudioIds.luxury_current_number);
    this.luxuryFromFirst = root.findViewById(LiveStudioIds.luxury_from_first);
    this.luxuryFromPrevious = root.findViewById(LiveStudioIds.luxury_from_previous);
    this.luxuryToNext = root.findViewById(LiveStudioIds.luxury_to_next);
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ViewLuxuryRankWeekBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // With a non-null parent, the two-argument inflate attaches by default, which a merge layout
    // needs. The parent it returns is ignored because bind is given the parent directly.
    inflater.inflate(LiveStudioLayouts.view_luxury_rank_week, parent);
    return bind(parent);
  }

  /**
   * bind accepts any View. For a merge layout, it must be the container the children were merged
   * into, because the layout has no root element of its own.
   */
  @NonNull public static ViewLuxuryRankWeekBinding bind(@NonNull View rootView) { return new ViewLuxuryRankWeekBinding(rootView); }
}
