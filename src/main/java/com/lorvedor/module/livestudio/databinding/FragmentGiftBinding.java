/*
 * Binds the fragment_gift layout, a LinearLayout holding a ViewPager2 and a PageIndicateView. Here
 * bind resolves both children first and rejects the tree if either is missing, so a constructed
 * binding always holds two non-null views; inflate feeds the freshly built root into bind.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.PageIndicateView;

/** View binding of fragment_gift (one gift tab: pages of gifts and their page dots). */
public final class FragmentGiftBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final PageIndicateView pageIndicateView;
  @NonNull public final ViewPager2 viewPager2;

  private FragmentGiftBinding(@NonNull LinearLayout rootView, @NonNull PageIndicateView pageIndicateView,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.pageIndicateView = pageIndicateView;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only; adding happens below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    PageIndicateView pageIndicateView = rootView.findViewById(LiveStudioIds.page_indicate_view);
    ViewPager2 viewPager2 = rootView.findViewById(LiveStudioIds.view_pager2);
    // Both views are checked together, so the message does not say which one was missing: a layout
    // lacking only the pager fails with the same text as one lacking both.
    if (pageIndicateView == null || viewPager2 == null) {
      throw new NullPointerException("Missing required view in fragment_gift");
    }
    // The cast runs after the checks, so a wrong root type surfaces as ClassCastException only
    // when both children exist.
    return new FragmentGiftBinding((LinearLayout) rootView, pageIndicateView, viewPager2);
  }
}
