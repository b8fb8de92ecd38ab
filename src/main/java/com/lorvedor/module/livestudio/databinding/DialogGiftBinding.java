/*
 * Binds the gift dialog's layout once. inflate turns dialog_gift into a view tree, and the private
 * constructor looks up the seventeen child views by id and keeps them in final fields, so callers
 * reach each widget through this object instead of repeating lookups. getRoot returns the top
 * ConstraintLayout for the dialog to show.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.lorvedor.module.livestudio.R;
import com.lorvedor.module.livestudio.dialog.gift.GiftDialogTopNobleView;
import com.lorvedor.module.livestudio.view.GiftCountView;
import com.lorvedor.module.livestudio.view.GiftGraffitiView;
import com.lorvedor.module.livestudio.view.GiftTipView;
import com.lorvedor.module.livestudio.view.GiftView;
import com.youth.banner.Banner;

/** View binding of dialog_gift (the gift dialog). */
public final class DialogGiftBinding implements ViewBinding {
  private final ConstraintLayout rootView;
  public final ConstraintLayout clRoot;
  public final GiftGraffitiView graffitiView;
  public final GiftView giftView;
  public final TextView tvBalance;
  public final TextView tvDiamonds;
  public final Button btnConfirm;
  public final GiftCountView countView;
  public final TextView tvPackageRecord;
  public final Button btnGive;
  public final Button btnUse;
  public final TextView btnConfirmBg;
  public final EditText sendNumber;
  public final GiftDialogTopNobleView giftNobleView;
  public final GiftTipView viewGiftTip;
  public final Banner ivBanner;
  public final Group groupGift;
  public final Group groupPackage;

  /**
   * findViewById returns null for an id the inflated layout lacks, so each field is present only
   * if its id exists in dialog_gift.
   */
  private DialogGiftBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
    this.clRoot = rootView.findViewById(R.id.cl_root);
    this.graffitiView = rootView.findViewById(R.id.graffiti_view);
    this.giftView = rootView.findViewById(R.id.gift_view);
    this.tvBalance = rootView.findViewById(R.id.tv_balance);
    this.tvDiamonds = rootView.findViewById(R.id.tv_diamonds);
    this.btnConfirm = rootView.findViewById(R.id.btn_confirm);
    this.countView = rootView.findViewById(R.id.count_view);
    this.tvPackageRecord = rootView.findViewById(R.id.tv_package_record);
    this.btnGive = rootView.findViewById(R.id.btn_give);
    this.btnUse = rootView.findViewById(R.id.btn_use);
    this.btnConfirmBg = rootView.findViewById(R.id.btn_confirm_bg);
    this.sendNumber = rootView.findViewById(R.id.send_number);
    this.giftNobleView = rootView.findViewById(R.id.gift_noble_view);
    this.viewGiftTip = rootView.findViewById(R.id.view_gift_tip);
    this.ivBanner = rootView.findViewById(R.id.iv_banner);
    // These are ConstraintLayout Groups: setting a Group's visibility changes every view it
    // references at once.
    this.groupGift = rootView.findViewById(R.id.group_gift);
    this.groupPackage = rootView.findViewById(R.id.group_package);
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogGiftBinding inflate(LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller sets the size when it adds the view.
    return inflate(inflater, null, false);
  }

  public static DialogGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false still builds matching LayoutParams from the root's XML. The
    // view is then attached by hand, so inflate yields the root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) parent.addView(root);
    // The cast requires the layout's root element to be a ConstraintLayout.
    return new DialogGiftBinding((ConstraintLayout) root);
  }
}
