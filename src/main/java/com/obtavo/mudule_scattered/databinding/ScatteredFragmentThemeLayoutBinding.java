/*
 * Binds the scattered_fragment_theme_layout views: a nested ConstraintLayout, a RecyclerView, an
 * image view, several AppCompatTextViews and one untyped View, all under a ConstraintLayout root.
 * Both inflate overloads go through bind, which checks eight ids in a fixed order. It stops at the
 * first one that cannot be found and throws with that id's resource name; otherwise it hands every
 * view to the private constructor. Each public field is final, so callers use the binding only
 * after bind has succeeded.
 */
package com.obtavo.mudule_scattered.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ScatteredFragmentThemeLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btmLayout;

  @NonNull
  public final View fg;

  @NonNull
  public final AppCompatImageView icoImg;

  @NonNull
  public final AppCompatTextView priceTv;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView submit;

  @NonNull
  public final AppCompatTextView titleTv;

  @NonNull
  public final AppCompatTextView ylBt;

  private ScatteredFragmentThemeLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btmLayout, @NonNull View fg, @NonNull AppCompatImageView icoImg,
      @NonNull AppCompatTextView priceTv, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView submit, @NonNull AppCompatTextView titleTv,
      @NonNull AppCompatTextView ylBt) {
    this.rootView = rootView;
    this.btmLayout = btmLayout;
    this.fg = fg;
    this.icoImg = icoImg;
    this.priceTv = priceTv;
    this.recyclerView = recyclerView;
    this.submit = submit;
    this.titleTv = titleTv;
    this.ylBt = ylBt;
  }

  @NonNull
  public static ScatteredFragmentThemeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScatteredFragmentThemeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag stops the inflater from attaching; the addView call below does it instead,
    // and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.scattered_fragment_theme_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScatteredFragmentThemeLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path,
    // with id still set to the view that was not found.
    missingId: {
      id = ViewIds.btm_layout;
      // findViewById searches the whole subtree under rootView, so these views need not be direct
      // children of the root.
      ConstraintLayout btmLayout = (ConstraintLayout) rootView.findViewById(id);
      if (btmLayout == null) {
        break missingId;
      }

      id = ViewIds.fg;
      // This lookup keeps the plain View type with no cast, so a view of any class with this id is
      // accepted; only a missing view fails.
      View fg = rootView.findViewById(id);
      if (fg == null) {
        break missingId;
      }

      id = ViewIds.ico_img;
      AppCompatImageView icoImg = (AppCompatImageView) rootView.findViewById(id);
      if (icoImg == null) {
        break missingId;
      }

      id = ViewIds.price_tv;
      AppCompatTextView priceTv = (AppCompatTextView) rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = ViewIds.recycler_view;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.submit;
      AppCompatTextView submit = (AppCompatTextView) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = ViewIds.title_tv;
      AppCompatTextView titleTv = (AppCompatTextView) rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = ViewIds.yl_bt;
      AppCompatTextView ylBt = (AppCompatTextView) rootView.findViewById(id);
      if (ylBt == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so this throws ClassCastException if the layout's
      // root is not a ConstraintLayout.
      return new ScatteredFragmentThemeLayoutBinding((ConstraintLayout) rootView, btmLayout, fg,
          icoImg, priceTv, recyclerView, submit, titleTv, ylBt);
    }
    // getResourceName turns the numeric id into its resource name for the message; it throws
    // Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
