/*
 * Binds dialog_gift_pk. inflate always inflates it without a parent, and the constructor looks up
 * the child views by id into final fields.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.view.GiftTipView;

/** View binding of dialog_gift_pk (the PK gift panel). */
public final class DialogGiftPkBinding implements ViewBinding {
  private final FrameLayout rootView;
  public final FrameLayout clRoot;
  public final FrameLayout flGiftView;
  public final GiftTipView viewGift;
  public final TextView tvBalance;
  public final TextView tvDiamonds;
  public final TextView btnRecharge;
  public final TextView btnConfirm;

  private DialogGiftPkBinding(FrameLayout rootView) {
    this.rootView = rootView;
    // clRoot is the root FrameLayout itself, not a child found by id.
    this.clRoot = rootView;
    this.flGiftView = rootView.findViewById(R.id.fl_gift_view);
    this.viewGift = rootView.findViewById(R.id.view_gift);
    this.tvBalance = rootView.findViewById(R.id.tv_balance);
    this.tvDiamonds = rootView.findViewById(R.id.tv_diamonds);
    this.btnRecharge = rootView.findViewById(R.id.btn_recharge);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static DialogGiftPkBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are dropped, so whoever adds this view
    // supplies its LayoutParams.
    View root = inflater.inflate(R.layout.dialog_gift_pk, null, false);
    // The layout's root element must be a FrameLayout for this cast.
    return new DialogGiftPkBinding((FrameLayout) root);
  }
}
