/*
 * Inflates the layout LayoutIds.fragment_pk_result_view, or wraps a tree already inflated from it,
 * and exposes its root and ten child views as typed fields: one PkDuanWeiView, three Guideline
 * objects, four LocalSVGAPlayerView objects and two text views. Control runs from either inflate
 * overload into bind, which resolves every child by id before it builds the binding. The fields
 * are final and set once in the private constructor, so a binding reflects the views found at bind
 * time. Binding a new tree means calling bind again.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.pk.PkDuanWeiView;
import com.brivatix.resources.view.LocalSVGAPlayerView;

import lib.res.view.ids.LayoutIds;
import lib.res.view.ids.ViewIds;

public final class FragmentPkResultViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PkDuanWeiView dwView;

  /**
   * The three Guideline fields are looked up and checked like the other views. A layout that lacks
   * any of them fails bind, even though a Guideline serves only as a layout anchor.
   */
  @NonNull
  public final Guideline guideLine1;

  @NonNull
  public final Guideline guideLine2;

  @NonNull
  public final Guideline guideLine3;

  @NonNull
  public final LocalSVGAPlayerView resultSvgaViewLeft;

  @NonNull
  public final LocalSVGAPlayerView resultSvgaViewPing;

  @NonNull
  public final LocalSVGAPlayerView resultSvgaViewRight;

  @NonNull
  public final LocalSVGAPlayerView resultSvgaViewSingle;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModeWinsCountLeft;

  @NonNull
  public final AppCompatTextView tvPkResultDoubleModeWinsCountRight;

  /**
   * Parameters arrive in the same order in which bind looks the views up. The constructor only
   * stores them and makes no checks of its own; it relies on bind for non-null values.
   */
  private FragmentPkResultViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull PkDuanWeiView dwView, @NonNull Guideline guideLine1,
      @NonNull Guideline guideLine2, @NonNull Guideline guideLine3,
      @NonNull LocalSVGAPlayerView resultSvgaViewLeft,
      @NonNull LocalSVGAPlayerView resultSvgaViewPing,
      @NonNull LocalSVGAPlayerView resultSvgaViewRight,
      @NonNull LocalSVGAPlayerView resultSvgaViewSingle,
      @NonNull AppCompatTextView tvPkResultDoubleModeWinsCountLeft,
      @NonNull AppCompatTextView tvPkResultDoubleModeWinsCountRight) {
    this.rootView = rootView;
    this.dwView = dwView;
    this.guideLine1 = guideLine1;
    this.guideLine2 = guideLine2;
    this.guideLine3 = guideLine3;
    this.resultSvgaViewLeft = resultSvgaViewLeft;
    this.resultSvgaViewPing = resultSvgaViewPing;
    this.resultSvgaViewRight = resultSvgaViewRight;
    this.resultSvgaViewSingle = resultSvgaViewSingle;
    this.tvPkResultDoubleModeWinsCountLeft = tvPkResultDoubleModeWinsCountLeft;
    this.tvPkResultDoubleModeWinsCountRight = tvPkResultDoubleModeWinsCountRight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPkResultViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, which leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPkResultViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that the returned view is the layout root. With true, the inflater
    // would return the parent instead, and bind would receive the parent.
    View root = inflater.inflate(LayoutIds.fragment_pk_result_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPkResultViewBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be reported by name.
    int id;
    // There are ten lookups, each guarded by a null check that breaks out to the throw below, so
    // the return is reached only if all ten succeed. For example, if result_svga_view_right is
    // missing, dw_view, the three guidelines and the two earlier SVGA views are found. The seventh
    // lookup then breaks out, and the two text views are never searched.
    missingId: {
      id = ViewIds.dw_view;
      PkDuanWeiView dwView = rootView.findViewById(id);
      if (dwView == null) {
        break missingId;
      }

      id = ViewIds.guide_line_1;
      Guideline guideLine1 = rootView.findViewById(id);
      if (guideLine1 == null) {
        break missingId;
      }

      id = ViewIds.guide_line_2;
      Guideline guideLine2 = rootView.findViewById(id);
      if (guideLine2 == null) {
        break missingId;
      }

      id = ViewIds.guide_line_3;
      Guideline guideLine3 = rootView.findViewById(id);
      if (guideLine3 == null) {
        break missingId;
      }

      id = ViewIds.result_svga_view_left;
      LocalSVGAPlayerView resultSvgaViewLeft = rootView.findViewById(id);
      if (resultSvgaViewLeft == null) {
        break missingId;
      }

      id = ViewIds.result_svga_view_ping;
      LocalSVGAPlayerView resultSvgaViewPing = rootView.findViewById(id);
      if (resultSvgaViewPing == null) {
        break missingId;
      }

      id = ViewIds.result_svga_view_right;
      LocalSVGAPlayerView resultSvgaViewRight = rootView.findViewById(id);
      if (resultSvgaViewRight == null) {
        break missingId;
      }

      id = ViewIds.result_svga_view_single;
      LocalSVGAPlayerView resultSvgaViewSingle = rootView.findViewById(id);
      if (resultSvgaViewSingle == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_double_mode_wins_count_left;
      AppCompatTextView tvPkResultDoubleModeWinsCountLeft = rootView.findViewById(id);
      if (tvPkResultDoubleModeWinsCountLeft == null) {
        break missingId;
      }

      id = ViewIds.tv_pk_result_double_mode_wins_count_right;
      AppCompatTextView tvPkResultDoubleModeWinsCountRight = rootView.findViewById(id);
      if (tvPkResultDoubleModeWinsCountRight == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even after
      // every child was found.
      return new FragmentPkResultViewBinding((ConstraintLayout) rootView, dwView, guideLine1,
          guideLine2, guideLine3, resultSvgaViewLeft, resultSvgaViewPing, resultSvgaViewRight,
          resultSvgaViewSingle, tvPkResultDoubleModeWinsCountLeft, tvPkResultDoubleModeWinsCountRight);
    }
    // Only the last assigned id reaches this point, so the message names exactly the view whose
    // lookup failed, in the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
