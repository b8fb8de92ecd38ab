/*
 * Gives typed access to the views of the scattered_dialog_living_theme layout: two AppCompat
 * widgets and a FragmentContainerView under a ConstraintLayout root. Both inflate overloads end in
 * bind, which can also be called on a view that is already inflated. bind looks up each required
 * child by id and either builds the binding or throws, naming the missing id, so the private
 * constructor only ever receives views that were found.
 */
package com.obtavo.mudule_scattered.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import app.res3.ViewIds;
import app.res3.LayoutIds;

public final class ScatteredDialogLivingThemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView cancelNormalTheme;

  @NonNull
  public final AppCompatImageView close;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ScatteredDialogLivingThemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView cancelNormalTheme, @NonNull AppCompatImageView close,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.cancelNormalTheme = cancelNormalTheme;
    this.close = close;
    this.fragmentContainer = fragmentContainer;
  }

  @NonNull
  public static ScatteredDialogLivingThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScatteredDialogLivingThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while the false flag leaves
    // attaching to the explicit addView below; when attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(LayoutIds.scattered_dialog_living_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScatteredDialogLivingThemeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ViewIds.cancel_normal_theme;
      AppCompatTextView cancelNormalTheme = (AppCompatTextView) rootView.findViewById(id);
      if (cancelNormalTheme == null) {
        break missingId;
      }

      id = ViewIds.close;
      AppCompatImageView close = (AppCompatImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = ViewIds.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      return new ScatteredDialogLivingThemeBinding((ConstraintLayout) rootView,
          cancelNormalTheme, close, fragmentContainer);
    }
    // Reached only through a break, so id holds the lookup that returned null; if several views
    // are missing, the first in lookup order is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
