/*
 * Holds a typed reference to the one text view of the toast_layout_cancel_account_deadline_hint
 * layout. The inflate overloads inflate that layout and pass it to bind, which either returns the
 * holder or throws, naming tv_des if that view is absent.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

public final class ToastLayoutCancelAccountDeadlineHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView tvDes;

  private ToastLayoutCancelAccountDeadlineHintBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView tvDes) {
    this.rootView = rootView;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastLayoutCancelAccountDeadlineHintBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastLayoutCancelAccountDeadlineHintBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; it is attached afterwards
    // by addView, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.toast_layout_cancel_account_deadline_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastLayoutCancelAccountDeadlineHintBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource id.
    int id;
    missingId: {
      id = R.id.tv_des;
      AppCompatTextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      // The FrameLayout cast comes after the lookup, so a missing tv_des is reported before a
      // wrong root type can fail the cast.
      return new ToastLayoutCancelAccountDeadlineHintBinding((FrameLayout) rootView, tvDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
