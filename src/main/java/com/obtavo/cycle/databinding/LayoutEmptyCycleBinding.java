/*
 * Wraps a layout whose root is a single TextView, so the binding has no child fields and getRoot
 * returns the only view.
 */
package com.obtavo.cycle.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.obtavo.cycle.R;

/** The empty-list footer (layout_empty_cycle). */
public final class LayoutEmptyCycleBinding implements ViewBinding {
  @NonNull private final TextView rootView;

  private LayoutEmptyCycleBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEmptyCycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root has no LayoutParams until whatever adds it supplies
    // them.
    return new LayoutEmptyCycleBinding((TextView) inflater.inflate(R.layout.layout_empty_cycle, null, false));
  }
}
