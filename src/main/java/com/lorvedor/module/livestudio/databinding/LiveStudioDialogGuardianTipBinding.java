/*
 * Gives typed access to the six views of the guardian tip dialog, with a ConstraintLayout root.
 * inflate builds the tree, attaches it only on request, and passes the root to bind, which
 * resolves each child by id before calling the private constructor. The two guidelines are
 * required like the text views, and a missing view produces a NullPointerException with its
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

public final class LiveStudioDialogGuardianTipBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelGuard;

  @NonNull
  public final AppCompatTextView guardGet;

  @NonNull
  public final AppCompatTextView guardGift;

  @NonNull
  public final Guideline guideLineBottom;

  @NonNull
  public final Guideline guideLineTop;

  @NonNull
  public final AppCompatTextView openGuard;

  private LiveStudioDialogGuardianTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelGuard, @NonNull AppCompatTextView guardGet,
      @NonNull AppCompatTextView guardGift, @NonNull Guideline guideLineBottom,
      @NonNull Guideline guideLineTop, @NonNull AppCompatTextView openGuard) {
    this.rootView = rootView;
    this.cancelGuard = cancelGuard;
    this.guardGet = guardGet;
    this.guardGift = guardGift;
    this.guideLineBottom = guideLineBottom;
    this.guideLineTop = guideLineTop;
    this.openGuard = openGuard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is returned detached, with no parent-made layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false means attachment happens only through the addView below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(LiveStudioLayouts.live_studio_dialog_guardian_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported when several are missing: cancel_guard, guard_get,
    // guard_gift, guide_line_bottom, guide_line_top, open_guard.
    missingId: {
      id = LiveStudioIds.cancel_guard;
      AppCompatTextView cancelGuard = rootView.findViewById(id);
      if (cancelGuard == null) {
        break missingId;
      }

      id = LiveStudioIds.guard_get;
      AppCompatTextView guardGet = rootView.findViewById(id);
      if (guardGet == null) {
        break missingId;
      }

      id = LiveStudioIds.guard_gift;
      AppCompatTextView guardGift = rootView.findViewById(id);
      if (guardGift == null) {
        break missingId;
      }

      // guide_line_bottom and guide_line_top are the same id names that the fans tip and open vip
      // bindings look up.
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

      id = LiveStudioIds.open_guard;
      AppCompatTextView openGuard = rootView.findViewById(id);
      if (openGuard == null) {
        break missingId;
      }

      // The root is not checked by id; it is cast, so a root of another type throws
      // ClassCastException.
      return new LiveStudioDialogGuardianTipBinding((ConstraintLayout) rootView, cancelGuard,
          guardGet, guardGift, guideLineBottom, guideLineTop, openGuard);
    }
    // Runs only after a break; id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
