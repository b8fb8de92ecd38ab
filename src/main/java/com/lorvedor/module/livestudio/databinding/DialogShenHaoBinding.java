/*
 * Typed access to the dialog_shen_hao layout: a ConstraintLayout root holding two Guidelines and a
 * submit text view. Both inflate overloads route through bind, which resolves guideLineBottom,
 * guideLineTop and submit by ID and throws NullPointerException naming the first one not found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class DialogShenHaoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatTextView submit;

  private DialogShenHaoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideLineBottom, @NonNull Guideline guideLineTop,
      @NonNull AppCompatTextView submit) {
    this.rootView = rootView;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShenHaoBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as calling the three-argument inflate with a null parent and false. The
    // flag must stay false here, since there is no parent to add the root to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShenHaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LiveStudioLayouts.dialog_shen_hao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShenHaoBinding bind(@NonNull View rootView) {
    // Look up each required view; stop at the first one that is missing.
    int id;
    missingId: {
      // For example, if guide_line_top is absent, id holds LiveStudioIds.guide_line_top at the
      // break, and the message reads "Missing required view with ID: " followed by that resource's
      // name.
      id = LiveStudioIds.guide_line_bottom;
      Guideline guideLineBottom = rootView.findViewById(id);
      if (guideLineBottom == null) {
        break missingId;
      }

      id = LiveStudioIds.guide_line_top;
      Guideline guideLineTop = rootView.findViewById(id);
      if (guideLineTop == null) {
        break missingId;
      }

      id = LiveStudioIds.submit;
      AppCompatTextView submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      return new DialogShenHaoBinding((ConstraintLayout) rootView, guideLineBottom, guideLineTop,
          submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
