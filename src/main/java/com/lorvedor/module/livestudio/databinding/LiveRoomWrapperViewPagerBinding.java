/*
 * Binds the three views of the live-room view pager layout, whose root is the caller's container
 * rather than a view of its own. inflate adds the layout's content straight into parent and then
 * binds parent itself, so getRoot returns that container. bind checks the three ids in turn and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.sdk.viewlibrary.view.WrapperViewPager;
import com.rd.PageIndicatorView;

import java.util.Objects;

public final class LiveRoomWrapperViewPagerBinding implements ViewBinding {

  @NonNull
  private final View rootView;

  /**
   * 分页指示
   */
  @NonNull
  public final PageIndicatorView pageIndicateView;

  /**
   * tv_pager_more
   */
  @NonNull
  public final TextView tvPagerMore;

  /**
   * view_pager
   */
  @NonNull
  public final WrapperViewPager viewPager;

  private LiveRoomWrapperViewPagerBinding(@NonNull View rootView,
      @NonNull PageIndicatorView pageIndicateView, @NonNull TextView tvPagerMore,
      @NonNull WrapperViewPager viewPager) {
    this.rootView = rootView;
    this.pageIndicateView = pageIndicateView;
    this.tvPagerMore = tvPagerMore;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveRoomWrapperViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent becomes the root, so it is required; a null parent fails here with the message
    // "parent" before anything is inflated.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the new views to parent because parent is non-null.
    inflater.inflate(LiveStudioLayouts.live_room_wrapper_view_pager, parent);
    // Lookups start from parent, so its other children are searched as well as the newly added
    // ones.
    return bind(parent);
  }

  @NonNull
  public static LiveRoomWrapperViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // Checked in order: page_indicate_view, tv_pager_more, view_pager.
    missingId: {
      id = LiveStudioIds.page_indicate_view;
      PageIndicatorView pageIndicateView = rootView.findViewById(id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_pager_more;
      TextView tvPagerMore = rootView.findViewById(id);
      if (tvPagerMore == null) {
        break missingId;
      }

      id = LiveStudioIds.view_pager;
      WrapperViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      return new LiveRoomWrapperViewPagerBinding(rootView, pageIndicateView, tvPagerMore, viewPager);
    }
    // Reached only by a break, with id left at the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
