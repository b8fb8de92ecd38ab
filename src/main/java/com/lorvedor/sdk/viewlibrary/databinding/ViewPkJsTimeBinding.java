/*
 * inflate adds the layout's children to the parent and binds the parent as root; bind then
 * requires a num_img view somewhere under that root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.rockingzoo.R;

/** Binding for view_pk_js_time, a merge layout inflated into its parent view. */
public final class ViewPkJsTimeBinding implements ViewBinding {
  @NonNull private final View rootView;
  /**
   * num_img is bound as a TextView, so a view of another class under that id throws
   * ClassCastException in the constructor.
   */
  @NonNull public final TextView numImg;

  private ViewPkJsTimeBinding(@NonNull View rootView) {
    this.rootView = rootView;
    this.numImg = rootView.findViewById(R.id.num_img);
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkJsTimeBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(R.layout.view_pk_js_time, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPkJsTimeBinding bind(@NonNull View rootView) {
    ViewPkJsTimeBinding binding = new ViewPkJsTimeBinding(rootView);
    // Throws NullPointerException naming the resource when num_img is absent, so a returned
    // binding always has numImg set.
    if (binding.numImg == null) {
      throw new NullPointerException("Missing required view with ID: "
          .concat(rootView.getResources().getResourceName(R.id.num_img)));
    }
    return binding;
  }
}
