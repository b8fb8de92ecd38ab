/*
 * Inflates the gift_dialog_top_noble merge layout directly into a caller's container and exposes
 * its buttons, labels, images and NobleLevelView. Because a merge has no root of its own, the
 * binding's root is the parent it was inflated into, and the constructor searches that parent
 * after inflation.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.NobleLevelView;

/** View binding of gift_dialog_top_noble (noble header of the gift dialog). */
public final class GiftDialogTopNobleBinding implements ViewBinding {
  private final ViewGroup rootView;
  public final TextView nobleOpenBt;
  public final FrameLayout shView;
  public final NobleLevelView nobleView;
  public final ImageView nobleOpenZs;
  public final TextView nobleName;
  public final TextView info;
  public final ImageView vipImg;
  public final TextView giftTopNobleMore;
  public final TextView shBt;

  private GiftDialogTopNobleBinding(ViewGroup rootView) {
    // Lookups search the whole parent, including children it held before this inflation.
    this.rootView = rootView;
    this.nobleOpenBt = rootView.findViewById(R.id.noble_open_bt);
    this.shView = rootView.findViewById(R.id.sh_view);
    this.nobleView = rootView.findViewById(R.id.noble_view);
    this.nobleOpenZs = rootView.findViewById(R.id.noble_open_zs);
    this.nobleName = rootView.findViewById(R.id.noble_name);
    this.info = rootView.findViewById(R.id.info);
    this.vipImg = rootView.findViewById(R.id.vip_img);
    this.giftTopNobleMore = rootView.findViewById(R.id.gift_top_noble_more);
    this.shBt = rootView.findViewById(R.id.sh_bt);
  }

  @Override
  public ViewGroup getRoot() {
    return rootView;
  }

  /** The layout is a merge: its views go straight into [parent]. */
  public static GiftDialogTopNobleBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    // The two-argument inflate attaches whenever parent is non-null, which a merge layout
    // requires; a null parent makes inflation fail with InflateException.
    inflater.inflate(R.layout.gift_dialog_top_noble, parent);
    // Construction must follow inflation, since the constructor finds the new views inside parent.
    return new GiftDialogTopNobleBinding(parent);
  }
}
