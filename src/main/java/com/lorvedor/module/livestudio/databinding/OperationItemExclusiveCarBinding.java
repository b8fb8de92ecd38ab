/*
 * Wraps the exclusive car operation item, a layout made of one AppCompatImageView, in a
 * ViewBinding with no child fields, so getRoot is the only way to reach the image. Both inflate
 * overloads end in bind. bind casts the given view to AppCompatImageView, so binding a tree with
 * any other root throws ClassCastException.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/** View binding of the <code>operation_item_exclusive_car.xml</code> layout. */
public final class OperationItemExclusiveCarBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private OperationItemExclusiveCarBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemExclusiveCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemExclusiveCarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent only lends layout params. With attachToParent true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(LiveStudioLayouts.operation_item_exclusive_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemExclusiveCarBinding bind(@NonNull View rootView) {
    return new OperationItemExclusiveCarBinding((AppCompatImageView) rootView);
  }
}
