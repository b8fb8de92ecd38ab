/*
 * Binds the operation_item_live_solo layout: a LinearLayout root holding an image, a GuideTipView
 * and a text view, exposed as fields. The inflate overloads load the layout, optionally attach it,
 * and hand the root to bind. bind resolves the three child views by ID in a fixed order and builds
 * the binding only when all are found.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;
import com.lorvedor.module.livestudio.view.GuideTipView;

/**
 * A view binding class generated from the <code>operation_item_live_solo.xml</code> layout file.
 *
 * <p>It contains:
 * <ol>
 * <li>A reference to the root view it was inflated with.
 * <li>References to all views which have an ID.
 * </ol>
 */
@SuppressWarnings("ConstantConditions")
public final class OperationItemLiveSoloBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivSolo;

  @NonNull
  public final GuideTipView soloGuideHint;

  @NonNull
  public final AppCompatTextView tvSolo;

  private OperationItemLiveSoloBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivSolo, @NonNull GuideTipView soloGuideHint,
      @NonNull AppCompatTextView tvSolo) {
    this.rootView = rootView;
    this.ivSolo = ivSolo;
    this.soloGuideHint = soloGuideHint;
    this.tvSolo = tvSolo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemLiveSoloBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, since attachToRoot is false and attaching happens below.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(LiveStudioLayouts.operation_item_live_solo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OperationItemLiveSoloBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out of this labeled block with id still holding the failed lookup,
    // so the code after the block knows which ID to name. Reaching the return means all three
    // views were found.
    missingId: {
      id = LiveStudioIds.iv_solo;
      AppCompatImageView ivSolo = rootView.findViewById(id);
      if (ivSolo == null) {
        break missingId;
      }

      id = LiveStudioIds.solo_guide_hint;
      GuideTipView soloGuideHint = rootView.findViewById(id);
      if (soloGuideHint == null) {
        break missingId;
      }

      id = LiveStudioIds.tv_solo;
      AppCompatTextView tvSolo = rootView.findViewById(id);
      if (tvSolo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new OperationItemLiveSoloBinding((LinearLayout) rootView, ivSolo, soloGuideHint, tvSolo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
