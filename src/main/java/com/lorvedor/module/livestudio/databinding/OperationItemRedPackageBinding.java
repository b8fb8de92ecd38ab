package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.LiveStudioLayouts;

/**
 * A view binding class generated from the <code>operation_item_red_package.xml</code> layout file.
 *
 * <p>It contains:
 * <ol>
 * <li>A reference to the root view it was inflated with.
 * <li>References to all views which have an ID.
 * </ol>
 */
@SuppressWarnings("ConstantConditions")
public final class OperationItemRedPackageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView ivRedEnvelope;

  private OperationItemRedPackageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivRedEnvelope) {
    this.rootView = rootView;
    this.ivRedEnvelope = ivRedEnvelope;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OperationItemRedPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OperationItemRedPackageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The returned binding's root is the inflated RelativeLayout, not parent. Passing
    // attachToParent true requires a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(LiveStudioLayouts.operation_item_red_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null rootView fails at the first findViewById call with a NullPointerException. No explicit
   * check runs before it.
   */
  @NonNull
  public static OperationItemRedPackageBinding bind(@NonNull View rootView) {
    // Looks up the required view; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      id = LiveStudioIds.iv_red_envelope;
      // The match may be rootView itself or any descendant carrying this ID.
      AppCompatImageView ivRedEnvelope = rootView.findViewById(id);
      if (ivRedEnvelope == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a RelativeLayout, even though the
      // image view was found.
      return new OperationItemRedPackageBinding((RelativeLayout) rootView, ivRedEnvelope);
    }
    // id holds iv_red_envelope here, since this is the only lookup that can fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
