/*
 * Adds the layout's children to the given parent and binds that parent, finding page_text anywhere
 * beneath it; bind can also be called directly on a view that already holds the text.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import android.widget.TextView;
import com.lorvedor.sdk.viewlibrary.R.id;
import com.lorvedor.sdk.viewlibrary.R.layout;

/** View binding of the merge layout view_text_page2 (bound on the parent it is inflated into). */
public final class ViewTextPage2Binding implements ViewBinding {
  @NonNull private final View rootView;
  @NonNull public final TextView pageText;

  private ViewTextPage2Binding(@NonNull View root) {
    this.rootView = root;
    // No null check: pageText is null when no page_text view lies under the root.
    this.pageText = root.findViewById(id.page_text);
  }

  @Override @NonNull public View getRoot() { return rootView; }

  @NonNull public static ViewTextPage2Binding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    inflater.inflate(layout.view_text_page2, parent);
    return bind(parent);
  }

  @NonNull public static ViewTextPage2Binding bind(@NonNull View rootView) { return new ViewTextPage2Binding(rootView); }
}
