/*
 * Holds typed references to the six views of the fans tip dialog, whose root is a
 * ConstraintLayout. inflate builds the tree, optionally adds it to a parent, and hands the root to
 * bind; bind finds every child by id and only then calls the private constructor. Both guidelines
 * are bound as fields, so removing either from the layout makes binding fail.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

public final class LiveStudioDialogFansTipBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelFans;

  @NonNull
  public final AppCompatTextView fansTips;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatTextView openFans;

  /**
   * Typed as AppCompatImageView, so the element with this id must be an image view or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView tvFansType;

  private LiveStudioDialogFansTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelFans, @NonNull AppCompatTextView fansTips,
      @NonNull Guideline guideLineBottom, @NonNull Guideline guideLineTop,
      @NonNull AppCompatTextView openFans, @NonNull AppCompatImageView tvFansType) {
    this.rootView = rootView;
    this.cancelFans = cancelFans;
    this.fansTips = fansTips;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.openFans = openFans;
    this.tvFansType = tvFansType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; with attachToParent true, a null parent fails
    // at addView.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_dialog_fans_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding bind(@NonNull View rootView) {
    int id;
    // Each failed check leaves id at the absent view and breaks out, so the first missing one in
    // this order is reported: cancel_fans, fans_tips, guide_line_bottom, guide_line_top,
    // open_fans, tv_fans_type.
    missingId: {
      id = LiveStudioIds.cancel_fans;
      AppCompatTextView cancelFans = rootView.findViewById(id);
      if (cancelFans == null) {
        break missingId;
      }

      id = LiveStudioIds.fans_tips;
      AppCompatTextView fansTips = rootView.findViewById(id);
      if (fansTips == null) {
        break missingId;
      }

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

      id = LiveStudioIds.open_fans;
      AppCompatTextView openFans = rootView.findViewById(id);
      if (openFans == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_fans_type;
      AppCompatImageView tvFansType = rootView.findViewById(id);
      if (tvFansType == null) {
        break missingId;
      }

      // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LiveStudioDialogFansTipBinding((ConstraintLayout) rootView, cancelFans, fansTips,
          guideLineBottom, guideLineTop, openFans, tvFansType);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
