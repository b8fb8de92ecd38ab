/*
 * Binds the sv_record_activity layout, a RelativeLayout root with one required FrameLayout child.
 * Both inflate overloads lead to bind. bind throws an exception naming fl_record if that child
 * cannot be found.
 */
package com.obtavo.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.resources.video.IdRes;
import app.resources.video.LayoutRes;

public final class SvRecordActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRecord;

  private SvRecordActivityBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flRecord) {
    this.rootView = rootView;
    this.flRecord = flRecord;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvRecordActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvRecordActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here; attaching is done by the addView call below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutRes.sv_record_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvRecordActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = IdRes.fl_record;
      FrameLayout flRecord = rootView.findViewById(id);
      if (flRecord == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a RelativeLayout; any other root fails
      // with a ClassCastException.
      return new SvRecordActivityBinding((RelativeLayout) rootView, flRecord);
    }
    // Reached only when the fl_record lookup fails, since that is the block's only break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
