/*
 * Binds the four views of the open vip dialog to typed fields on a ConstraintLayout root. inflate
 * builds the tree, attaches it only when asked, and calls bind, which finds the two text views and
 * two guidelines by id. A missing view ends binding with a NullPointerException carrying that id's
 * resource name.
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

public final class LiveStudioDialogOpenVipBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelVip;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatTextView vipPleaseOpen;

  private LiveStudioDialogOpenVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelVip, @NonNull Guideline guideLineBottom,
      @NonNull Guideline guideLineTop, @NonNull AppCompatTextView vipPleaseOpen) {
    this.rootView = rootView;
    this.cancelVip = cancelVip;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.vipPleaseOpen = vipPleaseOpen;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogOpenVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent, if given, only supplies layout params.
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_dialog_open_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogOpenVipBinding bind(@NonNull View rootView) {
    int id;
    // The first null in this order is the one reported: cancel_vip, guide_line_bottom,
    // guide_line_top, vip_please_open.
    missingId: {
      id = LiveStudioIds.cancel_vip;
      AppCompatTextView cancelVip = rootView.findViewById(id);
      if (cancelVip == null) {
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

      id = LiveStudioIds.vip_please_open;
      AppCompatTextView vipPleaseOpen = rootView.findViewById(id);
      if (vipPleaseOpen == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new LiveStudioDialogOpenVipBinding((ConstraintLayout) rootView, cancelVip,
          guideLineBottom, guideLineTop, vipPleaseOpen);
    }
    // Only reached by a break; id still holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
