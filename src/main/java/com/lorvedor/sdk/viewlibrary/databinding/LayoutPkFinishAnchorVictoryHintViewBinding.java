/*
 * inflate puts the layout's children directly under the given parent and binds that parent as the
 * root. The binding holds no child views, so getRoot returns the caller's own container.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding for layout_pk_finish_anchor_victory_hint_view, a merge layout inflated into its parent view. */
public final class LayoutPkFinishAnchorVictoryHintViewBinding implements ViewBinding {
  @NonNull private final View rootView;

  private LayoutPkFinishAnchorVictoryHintViewBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkFinishAnchorVictoryHintViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches to parent, which LayoutInflater requires for a merge
    // layout; a null parent throws instead.
    inflater.inflate(R.layout.layout_pk_finish_anchor_victory_hint_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutPkFinishAnchorVictoryHintViewBinding bind(@NonNull View rootView) {
    return new LayoutPkFinishAnchorVictoryHintViewBinding(rootView);
  }
}
