/*
 * Binds a layout whose root is a single AppCompatImageView, so the binding holds that one view
 * under two fields. Either inflate overload loads the layout and passes the result to bind. bind
 * only checks for null and casts; it looks up no children because the root is the only view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * A view binding class generated from the <code>live_studio_item_layout_lucky_gift_progress.xml</code> layout file.
 *
 * <p>It contains:
 * <ol>
 * <li>A reference to the root view it was inflated with.
 * <li>References to all views which have an ID.
 * </ol>
 */
@SuppressWarnings("ConstantConditions")
public final class LiveStudioItemLayoutLuckyGiftProgressBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  /**
   * Same object as rootView, because bind passes the root for both arguments.
   */
  @NonNull
  public final AppCompatImageView ivLuckyGiftProgressInch;

  private LiveStudioItemLayoutLuckyGiftProgressBinding(@NonNull AppCompatImageView rootView,
      @NonNull AppCompatImageView ivLuckyGiftProgressInch) {
    this.rootView = rootView;
    this.ivLuckyGiftProgressInch = ivLuckyGiftProgressInch;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioItemLayoutLuckyGiftProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioItemLayoutLuckyGiftProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without attaching the view. Attaching, if asked for, happens in the next step, which needs a
    // non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_item_layout_lucky_gift_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioItemLayoutLuckyGiftProgressBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new LiveStudioItemLayoutLuckyGiftProgressBinding((AppCompatImageView) rootView, (AppCompatImageView) rootView);
  }
}
