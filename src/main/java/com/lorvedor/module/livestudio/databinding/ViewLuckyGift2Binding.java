/*
 * Binds the view_lucky_gift2 layout by inflating its content straight into a container the caller
 * supplies, which then serves as the binding's root. The only inflate overload requires that
 * parent, attaches the layout to it, and calls bind on the parent itself. The eight ID lookups
 * therefore search the parent's whole subtree, not only the newly inflated views. bind returns a
 * binding only after each lookup succeeds.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * A view binding class generated from the <code>view_lucky_gift2.xml</code> layout file.
 *
 * <p>It contains:
 * <ol>
 * <li>A reference to the root view it was inflated with.
 * <li>References to all views which have an ID.
 * </ol>
 */
@SuppressWarnings("ConstantConditions")
public final class ViewLuckyGift2Binding implements ViewBinding {
  /**
   * Typed as plain View because bind accepts any view as root and does not cast it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout fragmelayoutLuckyGiftProgressMask;

  @NonNull
  public final AppCompatTextView ivConsecutiveSend;

  @NonNull
  public final AppCompatImageView ivIconLuckyGiftToSend;

  @NonNull
  public final FrameLayout layoutLuckyGiftProgressBackgroundMask;

  @NonNull
  public final ConstraintLayout luckyGiftContent;

  @NonNull
  public final RecyclerView recyclerViewDegree;

  @NonNull
  public final AppCompatTextView tvFigureHotDegree;

  @NonNull
  public final AppCompatTextView tvFigureHotName;

  private ViewLuckyGift2Binding(@NonNull View rootView,
      @NonNull FrameLayout fragmelayoutLuckyGiftProgressMask,
      @NonNull AppCompatTextView ivConsecutiveSend,
      @NonNull AppCompatImageView ivIconLuckyGiftToSend,
      @NonNull FrameLayout layoutLuckyGiftProgressBackgroundMask,
      @NonNull ConstraintLayout luckyGiftContent, @NonNull RecyclerView recyclerViewDegree,
      @NonNull AppCompatTextView tvFigureHotDegree, @NonNull AppCompatTextView tvFigureHotName) {
    this.rootView = rootView;
    this.fragmelayoutLuckyGiftProgressMask = fragmelayoutLuckyGiftProgressMask;
    this.ivConsecutiveSend = ivConsecutiveSend;
    this.ivIconLuckyGiftToSend = ivIconLuckyGiftToSend;
    this.layoutLuckyGiftProgressBackgroundMask = layoutLuckyGiftProgressBackgroundMask;
    this.luckyGiftContent = luckyGiftContent;
    this.recyclerViewDegree = recyclerViewDegree;
    this.tvFigureHotDegree = tvFigureHotDegree;
    this.tvFigureHotName = tvFigureHotName;
  }

  /**
   * Returns the container passed to inflate or bind, which may hold views beyond this layout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLuckyGift2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is the argument
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null. Its return value is
    // ignored since the binding uses parent as root. Calling inflate twice on the same parent adds
    // the views twice, and bind then resolves each ID to whichever copy findViewById finds first.
    inflater.inflate(LiveStudioLayouts.view_lucky_gift2, parent);
    // Lookups run from parent, so any view already inside it with a matching ID can also satisfy
    // them.
    return bind(parent);
  }

  @NonNull
  public static ViewLuckyGift2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Since id is reassigned before each lookup, a break leaves it naming the first view not
    // found. For instance, if lucky_gift_content is absent, the three later IDs are never looked
    // up and the message names lucky_gift_content.
    missingId: {
      id = LiveStudioIds.fragmelayout_lucky_gift_progress_mask;
      FrameLayout fragmelayoutLuckyGiftProgressMask = rootView.findViewById(id);
      if (fragmelayoutLuckyGiftProgressMask == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_consecutive_send;
      AppCompatTextView ivConsecutiveSend = rootView.findViewById(id);
      if (ivConsecutiveSend == null) {
        break missingId;
      }

      id = LiveStudioIds.iv_icon_lucky_gift_to_send;
      AppCompatImageView ivIconLuckyGiftToSend = rootView.findViewById(id);
      if (ivIconLuckyGiftToSend == null) {
        break missingId;
      }

      id = LiveStudioIds.layout_lucky_gift_progress_background_mask;
      FrameLayout layoutLuckyGiftProgressBackgroundMask = rootView.findViewById(id);
      if (layoutLuckyGiftProgressBackgroundMask == null) {
        break missingId;
      }

      id = LiveStudioIds.lucky_gift_content;
      ConstraintLayout luckyGiftContent = rootView.findViewById(id);
      if (luckyGiftContent == null) {
        break missingId;
      }

      id = LiveStudioIds.recycler_view_degree;
      RecyclerView recyclerViewDegree = rootView.findViewById(id);
      if (recyclerViewDegree == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_figure_hot_degree;
      AppCompatTextView tvFigureHotDegree = rootView.findViewById(id);
      if (tvFigureHotDegree == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_figure_hot_name;
      AppCompatTextView tvFigureHotName = rootView.findViewById(id);
      if (tvFigureHotName == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as root here.
      return new ViewLuckyGift2Binding(rootView, fragmelayoutLuckyGiftProgressMask,
          ivConsecutiveSend, ivIconLuckyGiftToSend, layoutLuckyGiftProgressBackgroundMask,
          luckyGiftContent, recyclerViewDegree, tvFigureHotDegree, tvFigureHotName);
    }
    // Resolves the numeric ID to its package:type/entry resource name. An ID with no name in these
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
