/*
 * Inflates the duanwei result layout as its own root, optionally adds it to the parent, and looks
 * up the star view, title and SVGA player under it. Here the inflated view, not the parent, is the
 * root, and it must be a ConstraintLayout.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.brivatix.resources.view.LocalSVGAPlayerView;
import com.lorvedor.sdk.viewlibrary.pk.PkResultStarView;

/** Views of layout view_pk_result_duanwei_view. */
public final class ViewPkResultDuanweiViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final PkResultStarView startImg;
  public final TextView dwTitle;
  public final LocalSVGAPlayerView resultSvgaViewDw;

  private ViewPkResultDuanweiViewBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.startImg = rootView.findViewById(R.id.start_img);
    this.dwTitle = rootView.findViewById(R.id.dw_title);
    this.resultSvgaViewDw = rootView.findViewById(R.id.result_svga_view_dw);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewPkResultDuanweiViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewPkResultDuanweiViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from that parent; a
    // null parent leaves them unset.
    View root = inflater.inflate(R.layout.view_pk_result_duanwei_view, parent, false);
    // A true attachToParent with a null parent throws NullPointerException.
    if (attachToParent) parent.addView(root);
    return new ViewPkResultDuanweiViewBinding((ConstraintLayout) root);
  }
}
