/*
 * Inflates the PK button layout into the given parent and looks up its three views under that
 * parent, which is kept as the root. There is no bind method and no null check, so a missing id
 * leaves its field null.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.sdk.viewlibrary.R;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of layout view_live_studio_pk_button. */
public final class ViewLiveStudioPkButtonBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ImageView fibPk;
  public final TextView tvWaiting;
  public final ImageView ivPking;

  private ViewLiveStudioPkButtonBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.fibPk = rootView.findViewById(R.id.fib_pk);
    this.tvWaiting = rootView.findViewById(R.id.tv_waiting);
    this.ivPking = rootView.findViewById(R.id.iv_pking);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewLiveStudioPkButtonBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    inflater.inflate(R.layout.view_live_studio_pk_button, parent);
    // The parent must be a ConstraintLayout or the cast throws ClassCastException; the parent, not
    // an inflated view, becomes the root.
    return new ViewLiveStudioPkButtonBinding((ConstraintLayout) parent);
  }
}
