/*
 * Inflates dialog_svip_vip and exposes its background, the two tab labels, close icon, list and
 * submit label as fields. Each inflate overload builds the tree, optionally adds it to a parent,
 * and then the constructor does one findViewById per field.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;

/** View binding of dialog_svip_vip (VIP/SVIP perks). */
public final class DialogSvipVipBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final View viewBg;
  public final TextView vipTab;
  public final TextView svipTab;
  public final ImageView close;
  public final RecyclerView recyclerView;
  public final TextView submit;

  /**
   * Fields are resolved once at construction; if the layout lacks an id the matching field stays
   * null.
   */
  private DialogSvipVipBinding(FrameLayout rootView) {
    this.rootView = rootView;
    this.viewBg = rootView.findViewById(R.id.view_bg);
    this.vipTab = rootView.findViewById(R.id.vip_tab);
    this.svipTab = rootView.findViewById(R.id.svip_tab);
    this.close = rootView.findViewById(R.id.close);
    this.recyclerView = rootView.findViewById(R.id.recycler_view);
    this.submit = rootView.findViewById(R.id.submit);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogSvipVipBinding inflate(LayoutInflater inflater) {
    // With a null parent nothing is attached and the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static DialogSvipVipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_svip_vip, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast requires the layout's top element to be a FrameLayout, else ClassCastException.
    return new DialogSvipVipBinding((FrameLayout) root);
  }
}
