/*
 * Binds vs_cloud_listen_six_layout to typed fields: six CustomSixSeatLayout children, one
 * Guideline and two Space views. Callers either call inflate, which creates the tree and delegates
 * to bind, or call bind on a tree they already hold. bind looks up all nine IDs in a fixed order
 * and throws on the first absent one, so every field of a built instance is non-null.
 */
package com.qz.voiceroomsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.qz.voiceroomsdk.view.CustomSixSeatLayout;

import app.res2.ResId;
import app.res2.ResLayout;

public final class VsCloudListenSixLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomSixSeatLayout csCustomFive;

  @NonNull
  public final CustomSixSeatLayout csCustomFour;

  @NonNull
  public final CustomSixSeatLayout csCustomOne;

  @NonNull
  public final CustomSixSeatLayout csCustomSix;

  @NonNull
  public final CustomSixSeatLayout csCustomThree;

  @NonNull
  public final CustomSixSeatLayout csCustomTwo;

  @NonNull
  public final Guideline guideLineOne;

  /**
   * Typed as androidx.legacy Space, not Guideline, like guideLineTwo. The lookup in bind therefore
   * needs a Space with this ID in the layout.
   */
  @NonNull
  public final Space guideLineThree;

  @NonNull
  public final Space guideLineTwo;

  /**
   * Private; bind is its only caller, and reaches it only when all nine lookups succeed.
   */
  private VsCloudListenSixLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomSixSeatLayout csCustomFive, @NonNull CustomSixSeatLayout csCustomFour,
      @NonNull CustomSixSeatLayout csCustomOne, @NonNull CustomSixSeatLayout csCustomSix,
      @NonNull CustomSixSeatLayout csCustomThree, @NonNull CustomSixSeatLayout csCustomTwo,
      @NonNull Guideline guideLineOne, @NonNull Space guideLineThree, @NonNull Space guideLineTwo) {
    this.rootView = rootView;
    this.csCustomFive = csCustomFive;
    this.csCustomFour = csCustomFour;
    this.csCustomOne = csCustomOne;
    this.csCustomSix = csCustomSix;
    this.csCustomThree = csCustomThree;
    this.csCustomTwo = csCustomTwo;
    this.guideLineOne = guideLineOne;
    this.guideLineThree = guideLineThree;
    this.guideLineTwo = guideLineTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VsCloudListenSixLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VsCloudListenSixLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so the inflater returns the layout's own root, which bind
    // expects; attaching is done separately below.
    View root = inflater.inflate(ResLayout.vs_cloud_listen_six_layout, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VsCloudListenSixLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so after a break the exception names the view that was
    // not found.
    int id;
    missingId: {
      // Lookups run five, four, one, six, three, two and then the guide lines. When several views
      // are absent, only the first in this order is reported.
      id = ResId.cs_custom_five;
      CustomSixSeatLayout csCustomFive = rootView.findViewById(id);
      if (csCustomFive == null) {
        break missingId;
      }

      id = ResId.cs_custom_four;
      CustomSixSeatLayout csCustomFour = rootView.findViewById(id);
      if (csCustomFour == null) {
        break missingId;
      }

      id = ResId.cs_custom_one;
      CustomSixSeatLayout csCustomOne = rootView.findViewById(id);
      if (csCustomOne == null) {
        break missingId;
      }

      id = ResId.cs_custom_six;
      CustomSixSeatLayout csCustomSix = rootView.findViewById(id);
      if (csCustomSix == null) {
        break missingId;
      }

      id = ResId.cs_custom_three;
      CustomSixSeatLayout csCustomThree = rootView.findViewById(id);
      if (csCustomThree == null) {
        break missingId;
      }

      id = ResId.cs_custom_two;
      CustomSixSeatLayout csCustomTwo = rootView.findViewById(id);
      if (csCustomTwo == null) {
        break missingId;
      }

      id = ResId.guide_line_one;
      // A view with this ID but of another class fails with ClassCastException at this assignment
      // rather than reaching the missing-ID path.
      Guideline guideLineOne = rootView.findViewById(id);
      if (guideLineOne == null) {
        break missingId;
      }

      id = ResId.guide_line_three;
      Space guideLineThree = rootView.findViewById(id);
      if (guideLineThree == null) {
        break missingId;
      }

      id = ResId.guide_line_two;
      Space guideLineTwo = rootView.findViewById(id);
      if (guideLineTwo == null) {
        break missingId;
      }

      return new VsCloudListenSixLayoutBinding((ConstraintLayout) rootView, csCustomFive,
          csCustomFour, csCustomOne, csCustomSix, csCustomThree, csCustomTwo, guideLineOne,
          guideLineThree, guideLineTwo);
    }
    // Converts the int ID to its resource name, for example package:id/guide_line_two, so the
    // message shows a name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
