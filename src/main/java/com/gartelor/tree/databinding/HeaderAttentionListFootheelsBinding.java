/*
 * Wraps an already inflated view without looking up any child, so the binding only hands back the
 * root it was given. bind does no inflating or checking; the caller owns the view's inflation and
 * attachment.
 */
package com.gartelor.tree.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** Binds header_attention_list_footheels (the recommended-follow strip above the follow pages); no child is read. */
public final class HeaderAttentionListFootheelsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private HeaderAttentionListFootheelsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderAttentionListFootheelsBinding bind(@NonNull View rootView) {
    return new HeaderAttentionListFootheelsBinding(rootView);
  }
}
