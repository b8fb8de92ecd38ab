/*
 * Binds the fragment_base_main1 layout, whose root is a TouchEventView, to one final field per
 * required child view. The inflate overloads create the view tree and pass it to bind. bind looks
 * up thirteen children by ID in a fixed order, casts each to its declared type and passes them
 * all, with the root, to the private constructor. If any lookup returns null, the build stops and
 * a NullPointerException names the missing ID, so no partly filled binding is returned.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvedor.module.livestudio.view.TouchEventView;
import com.qz.video.view.LayoutAutoSignSuccessHintView;
import com.qz.video.view_new.SpecialLiveView;
import com.rockingzoo.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentBaseMain1Binding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as touchView, since bind takes both from the passed
   * root view.
   */
  @NonNull
  private final TouchEventView rootView;

  @NonNull
  public final ConstraintLayout homePageHead;

  @NonNull
  public final LinearLayout homePageTitleBkgRl;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final AppCompatImageView ivNotice;

  @NonNull
  public final ImageView ivPublish;

  @NonNull
  public final LayoutAutoSignSuccessHintView layoutAutoSignSuccess;

  @NonNull
  public final SpecialLiveView layoutSpecialLive;

  /**
   * Typed as a plain View, so bind does no cast for it and accepts any view class found under that
   * ID.
   */
  @NonNull
  public final View lineRank;

  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout magicIndicatorLayout;

  @NonNull
  public final MagicIndicator magicIndicatorLive;

  @NonNull
  public final ViewPager2 personPager;

  @NonNull
  public final ImageView searchView;

  /**
   * Not looked up by ID: bind fills it with the root view itself, so it can never be the view a
   * missing-ID exception reports.
   */
  @NonNull
  public final TouchEventView touchView;

  private FragmentBaseMain1Binding(@NonNull TouchEventView rootView,
      @NonNull ConstraintLayout homePageHead, @NonNull LinearLayout homePageTitleBkgRl,
      @NonNull ImageView ivBgTop, @NonNull AppCompatImageView ivNotice,
      @NonNull ImageView ivPublish, @NonNull LayoutAutoSignSuccessHintView layoutAutoSignSuccess,
      @NonNull SpecialLiveView layoutSpecialLive, @NonNull View lineRank,
      @NonNull MagicIndicator magicIndicator, @NonNull FrameLayout magicIndicatorLayout,
      @NonNull MagicIndicator magicIndicatorLive, @NonNull ViewPager2 personPager,
      @NonNull ImageView searchView, @NonNull TouchEventView touchView) {
    this.rootView = rootView;
    this.homePageHead = homePageHead;
    this.homePageTitleBkgRl = homePageTitleBkgRl;
    this.ivBgTop = ivBgTop;
    this.ivNotice = ivNotice;
    this.ivPublish = ivPublish;
    this.layoutAutoSignSuccess = layoutAutoSignSuccess;
    this.layoutSpecialLive = layoutSpecialLive;
    this.lineRank = lineRank;
    this.magicIndicator = magicIndicator;
    this.magicIndicatorLayout = magicIndicatorLayout;
    this.magicIndicatorLive = magicIndicatorLive;
    this.personPager = personPager;
    this.searchView = searchView;
    this.touchView = touchView;
  }

  @Override
  @NonNull
  public TouchEventView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBaseMain1Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the returned root is unattached and has no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBaseMain1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied below rather than passed to the inflater, so bind sees the same
    // root either way; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_base_main1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBaseMain1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Any null lookup jumps past the return to the throw, leaving id set to the view that was not
    // found. touchView needs no check because it is the root.
    missingId: {
      id = R.id.home_page_head;
      ConstraintLayout homePageHead = (ConstraintLayout) rootView.findViewById(id);
      if (homePageHead == null) {
        break missingId;
      }

      id = R.id.home_page_title_bkg_rl;
      LinearLayout homePageTitleBkgRl = (LinearLayout) rootView.findViewById(id);
      if (homePageTitleBkgRl == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = (ImageView) rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_notice;
      AppCompatImageView ivNotice = (AppCompatImageView) rootView.findViewById(id);
      if (ivNotice == null) {
        break missingId;
      }

      id = R.id.iv_publish;
      ImageView ivPublish = (ImageView) rootView.findViewById(id);
      if (ivPublish == null) {
        break missingId;
      }

      id = R.id.layout_auto_sign_success;
      // If the view with this ID is of another class, the cast throws ClassCastException rather
      // than the missing-view exception; the same holds for every cast lookup here.
      LayoutAutoSignSuccessHintView layoutAutoSignSuccess = (LayoutAutoSignSuccessHintView) rootView.findViewById(id);
      if (layoutAutoSignSuccess == null) {
        break missingId;
      }

      id = R.id.layout_special_live;
      SpecialLiveView layoutSpecialLive = (SpecialLiveView) rootView.findViewById(id);
      if (layoutSpecialLive == null) {
        break missingId;
      }

      id = R.id.line_rank;
      View lineRank = rootView.findViewById(id);
      if (lineRank == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.magic_indicator_layout;
      FrameLayout magicIndicatorLayout = (FrameLayout) rootView.findViewById(id);
      if (magicIndicatorLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator_live;
      MagicIndicator magicIndicatorLive = (MagicIndicator) rootView.findViewById(id);
      if (magicIndicatorLive == null) {
        break missingId;
      }

      id = R.id.person_pager;
      ViewPager2 personPager = (ViewPager2) rootView.findViewById(id);
      if (personPager == null) {
        break missingId;
      }

      id = R.id.search_view;
      ImageView searchView = (ImageView) rootView.findViewById(id);
      if (searchView == null) {
        break missingId;
      }

      // If rootView is not a TouchEventView, this cast fails before the constructor is reached, as
      // the same cast in the return would.
      TouchEventView touchView = (TouchEventView) rootView;

      return new FragmentBaseMain1Binding((TouchEventView) rootView, homePageHead,
          homePageTitleBkgRl, ivBgTop, ivNotice, ivPublish, layoutAutoSignSuccess,
          layoutSpecialLive, lineRank, magicIndicator, magicIndicatorLayout, magicIndicatorLive,
          personPager, searchView, touchView);
    }
    // Reached only through a break, and the resource name makes the message readable: with
    // search_view absent, it ends in id/search_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
