/*
 * Binds the fragment_boble_center layout, whose root is a ConstraintLayout, to twenty-two final
 * fields, one per required child. inflate builds the tree and passes it to bind. bind looks each
 * child up by ID in field order, casts it to the declared widget type, and calls the private
 * constructor only when all are found; the constructor stores them unchanged. The first lookup
 * that comes back null ends the search and leads to a NullPointerException carrying that view's
 * resource name. Callers reach the widgets through the public fields and the root through getRoot.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.brivatix.resources.view.UserJoinAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.rockingzoo.R;

public final class FragmentBobleCenterBinding implements ViewBinding {
  /**
   * The whole inflated tree; bind casts the passed view to ConstraintLayout, so the layout's root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout buyBt;

  @NonNull
  public final AppCompatTextView buyBtTime;

  @NonNull
  public final AppCompatTextView buyBtTimeNj;

  @NonNull
  public final AppCompatTextView buyBtTitle;

  @NonNull
  public final ConstraintLayout buyLayout;

  @NonNull
  public final LinearLayout clLayout;

  @NonNull
  public final AppCompatImageView closeBt;

  @NonNull
  public final CollapsingToolbarLayout collapseToolbarLayout;

  @NonNull
  public final LocalSVGAPlayerView headAnimationView;

  @NonNull
  public final UserJoinAnimationView joinAnimationView;

  @NonNull
  public final ShapeableImageView nobleBg1;

  @NonNull
  public final AppCompatImageView nobleBg2;

  @NonNull
  public final AppCompatTextView priceTime;

  @NonNull
  public final AppCompatTextView priceTime1;

  @NonNull
  public final AppCompatTextView priceTimeInfo;

  @NonNull
  public final AppCompatTextView priceTimeInfo1;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView tt;

  @NonNull
  public final AppCompatTextView typeTv;

  @NonNull
  public final ViewPager vpNoblePager;

  @NonNull
  public final XTabLayout xTablayout;

  /**
   * Private, so every instance comes from bind with all twenty-two views already checked non-null;
   * the fields are never reassigned afterwards.
   */
  private FragmentBobleCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout buyBt,
      @NonNull AppCompatTextView buyBtTime, @NonNull AppCompatTextView buyBtTimeNj,
      @NonNull AppCompatTextView buyBtTitle, @NonNull ConstraintLayout buyLayout,
      @NonNull LinearLayout clLayout, @NonNull AppCompatImageView closeBt,
      @NonNull CollapsingToolbarLayout collapseToolbarLayout,
      @NonNull LocalSVGAPlayerView headAnimationView,
      @NonNull UserJoinAnimationView joinAnimationView, @NonNull ShapeableImageView nobleBg1,
      @NonNull AppCompatImageView nobleBg2, @NonNull AppCompatTextView priceTime,
      @NonNull AppCompatTextView priceTime1, @NonNull AppCompatTextView priceTimeInfo,
      @NonNull AppCompatTextView priceTimeInfo1, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView tt, @NonNull AppCompatTextView typeTv,
      @NonNull ViewPager vpNoblePager, @NonNull XTabLayout xTablayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.buyBt = buyBt;
    this.buyBtTime = buyBtTime;
    this.buyBtTimeNj = buyBtTimeNj;
    this.buyBtTitle = buyBtTitle;
    this.buyLayout = buyLayout;
    this.clLayout = clLayout;
    this.closeBt = closeBt;
    this.collapseToolbarLayout = collapseToolbarLayout;
    this.headAnimationView = headAnimationView;
    this.joinAnimationView = joinAnimationView;
    this.nobleBg1 = nobleBg1;
    this.nobleBg2 = nobleBg2;
    this.priceTime = priceTime;
    this.priceTime1 = priceTime1;
    this.priceTimeInfo = priceTimeInfo;
    this.priceTimeInfo1 = priceTimeInfo1;
    this.title = title;
    this.tt = tt;
    this.typeTv = typeTv;
    this.vpNoblePager = vpNoblePager;
    this.xTablayout = xTablayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBobleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: nothing is attached and the root gets no
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBobleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_boble_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so in the attaching case the views it stores are already in the
    // parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static FragmentBobleCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each null check breaks straight out of this labeled block to the throw below, with id still
    // holding the ID just tried. If both close_bt and tt are absent, close_bt is reported, because
    // its lookup comes first.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.buy_bt;
      LinearLayout buyBt = (LinearLayout) rootView.findViewById(id);
      if (buyBt == null) {
        break missingId;
      }

      id = R.id.buy_bt_time;
      AppCompatTextView buyBtTime = (AppCompatTextView) rootView.findViewById(id);
      if (buyBtTime == null) {
        break missingId;
      }

      id = R.id.buy_bt_time_nj;
      AppCompatTextView buyBtTimeNj = (AppCompatTextView) rootView.findViewById(id);
      if (buyBtTimeNj == null) {
        break missingId;
      }

      id = R.id.buy_bt_title;
      AppCompatTextView buyBtTitle = (AppCompatTextView) rootView.findViewById(id);
      if (buyBtTitle == null) {
        break missingId;
      }

      id = R.id.buy_layout;
      ConstraintLayout buyLayout = (ConstraintLayout) rootView.findViewById(id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.cl_layout;
      LinearLayout clLayout = (LinearLayout) rootView.findViewById(id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.close_bt;
      AppCompatImageView closeBt = (AppCompatImageView) rootView.findViewById(id);
      if (closeBt == null) {
        break missingId;
      }

      id = R.id.collapseToolbarLayout;
      CollapsingToolbarLayout collapseToolbarLayout = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapseToolbarLayout == null) {
        break missingId;
      }

      id = R.id.head_animation_view;
      // headAnimationView and joinAnimationView are custom view classes. If the layout puts a
      // different class under these IDs, the cast fails with ClassCastException rather than the
      // missing-view message.
      LocalSVGAPlayerView headAnimationView = (LocalSVGAPlayerView) rootView.findViewById(id);
      if (headAnimationView == null) {
        break missingId;
      }

      id = R.id.join_animation_view;
      UserJoinAnimationView joinAnimationView = (UserJoinAnimationView) rootView.findViewById(id);
      if (joinAnimationView == null) {
        break missingId;
      }

      id = R.id.noble_bg1;
      ShapeableImageView nobleBg1 = (ShapeableImageView) rootView.findViewById(id);
      if (nobleBg1 == null) {
        break missingId;
      }

      id = R.id.noble_bg2;
      AppCompatImageView nobleBg2 = (AppCompatImageView) rootView.findViewById(id);
      if (nobleBg2 == null) {
        break missingId;
      }

      id = R.id.price_time;
      AppCompatTextView priceTime = (AppCompatTextView) rootView.findViewById(id);
      if (priceTime == null) {
        break missingId;
      }

      id = R.id.price_time1;
      AppCompatTextView priceTime1 = (AppCompatTextView) rootView.findViewById(id);
      if (priceTime1 == null) {
        break missingId;
      }

      id = R.id.price_time_info;
      AppCompatTextView priceTimeInfo = (AppCompatTextView) rootView.findViewById(id);
      if (priceTimeInfo == null) {
        break missingId;
      }

      id = R.id.price_time_info1;
      AppCompatTextView priceTimeInfo1 = (AppCompatTextView) rootView.findViewById(id);
      if (priceTimeInfo1 == null) {
        break missingId;
      }

      // This ID is read from butterknife.R rather than the app's R used everywhere else, so the
      // layout's title view must carry that same ID value for the lookup to find it.
      id = butterknife.R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tt;
      AppCompatTextView tt = (AppCompatTextView) rootView.findViewById(id);
      if (tt == null) {
        break missingId;
      }

      id = R.id.type_tv;
      AppCompatTextView typeTv = (AppCompatTextView) rootView.findViewById(id);
      if (typeTv == null) {
        break missingId;
      }

      id = R.id.vp_noble_pager;
      ViewPager vpNoblePager = (ViewPager) rootView.findViewById(id);
      if (vpNoblePager == null) {
        break missingId;
      }

      id = R.id.xTablayout;
      XTabLayout xTablayout = (XTabLayout) rootView.findViewById(id);
      if (xTablayout == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, so a wrong root type is detected only
      // after every child lookup has succeeded.
      return new FragmentBobleCenterBinding((ConstraintLayout) rootView, appBarLayout, buyBt,
          buyBtTime, buyBtTimeNj, buyBtTitle, buyLayout, clLayout, closeBt, collapseToolbarLayout,
          headAnimationView, joinAnimationView, nobleBg1, nobleBg2, priceTime, priceTime1,
          priceTimeInfo, priceTimeInfo1, title, tt, typeTv, vpNoblePager, xTablayout);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID has no name in the
    // resources of rootView's context.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
