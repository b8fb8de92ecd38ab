/*
 * Binds the recharge screen's views to fields of the activity and sends taps on nine of those
 * views to its onViewClick. The constructor looks up each view under the source view and then
 * attaches one debounced listener to each clickable view. unbind reverses this: it clears the
 * fields and removes the listeners. It may run only once per binding.
 */
package com.qz.video.activity;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import android.widget.CheckedTextView;
import android.widget.EditText;
import com.qz.video.view.FeelScrollView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockingzoo.R;

public class CashInActivityEx_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private CashInActivityEx target;

  /**
   * Kept so unbind can remove the listeners it added.
   */
  private View[] clickViews;

  @UiThread
  public CashInActivityEx_ViewBinding(CashInActivityEx target) {
    // With only the activity given, views are looked up from its window's decor view, so the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CashInActivityEx_ViewBinding(final CashInActivityEx target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
    // another type, and the quoted text names the field in that message.
    target.cash_title = Utils.findRequiredViewAsType(source, R.id.cash_title, "field 'cash_title'", TextView.class);
    target.mTvCashExplain = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv, "field 'mTvCashExplain'", TextView.class);
    target.mTvCashExplainWeixin = Utils.findRequiredViewAsType(source, R.id.cash_in_explain_tv_weixin, "field 'mTvCashExplainWeixin'", TextView.class);
    target.mTvEcoinCount = Utils.findRequiredViewAsType(source, R.id.cash_in_left_ecoin, "field 'mTvEcoinCount'", TextView.class);
    target.mCtvAlipay = Utils.findRequiredViewAsType(source, R.id.ctv_ali_pay, "field 'mCtvAlipay'", CheckedTextView.class);
    target.mCtvWeiXinPay = Utils.findRequiredViewAsType(source, R.id.ctv_weixin_pay, "field 'mCtvWeiXinPay'", CheckedTextView.class);
    target.mCtvPaypalWay = Utils.findRequiredViewAsType(source, R.id.ctv_paypal_pay, "field 'mCtvPaypalWay'", CheckedTextView.class);
    target.mLlPaypalWay = Utils.findRequiredViewAsType(source, R.id.ll_paypal_way, "field 'mLlPaypalWay'", LinearLayout.class);
    target.mRvCashOptionList = Utils.findRequiredViewAsType(source, R.id.rv_cash_in_options_list, "field 'mRvCashOptionList'", RecyclerView.class);
    target.mLLCashInputLayout = Utils.findRequiredViewAsType(source, R.id.cash_in_input_layout, "field 'mLLCashInputLayout'", View.class);
    target.mEtCashInput = Utils.findRequiredViewAsType(source, R.id.edit_cash_in_number, "field 'mEtCashInput'", EditText.class);
    target.mTvCashHint = Utils.findRequiredViewAsType(source, R.id.tv_cash_in_hint, "field 'mTvCashHint'", TextView.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", FeelScrollView.class);
    target.mFlTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'mFlTitle'", FrameLayout.class);
    target.mViewShader = Utils.findRequiredViewAsType(source, R.id.view_cash_title_shader, "field 'mViewShader'", View.class);
    target.mRvOtherList = Utils.findRequiredViewAsType(source, R.id.other_pay_list, "field 'mRvOtherList'", RecyclerView.class);
    target.llWeixinWay = Utils.findRequiredViewAsType(source, R.id.ll_weixin_way, "field 'llWeixinWay'", View.class);
    target.llAliWay = Utils.findRequiredViewAsType(source, R.id.ll_ali_way, "field 'llAliWay'", View.class);
    target.llOppoWay = Utils.findRequiredViewAsType(source, R.id.ll_oppo_way, "field 'llOppoWay'", View.class);
    target.mTvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_recharge_pro, "field 'mTvRecharge'", TextView.class);
    target.mCtvRecharge = Utils.findRequiredViewAsType(source, R.id.ctv_recharge_pro, "field 'mCtvRecharge'", CheckedTextView.class);
    target.mLlPro = Utils.findRequiredViewAsType(source, R.id.ll_pro, "field 'mLlPro'", LinearLayout.class);
    target.cashInTip = Utils.findRequiredViewAsType(source, R.id.cash_in_tip_tv, "field 'cashInTip'", AppCompatTextView.class);

    // Some of these views, such as cash_in_tip_tv and the pay-way checkboxes, are also bound as
    // fields above; all nine share the one onViewClick handler, which can tell them apart from the
    // view it is passed.
    int[] clickIds = {R.id.icon_back, R.id.tv_cash_in_record, R.id.cash_in_tip_tv, R.id.btn_cash_submit, R.id.ctv_ali_pay, R.id.ctv_weixin_pay, R.id.tv_recharge_pro, R.id.ctv_paypal_pay, R.id.ctv_recharge_pro};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      // A clickable view missing from the layout makes the constructor throw rather than skip that
      // click.
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClick'");
      // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
      // first one has been handled, so a quick double tap calls onViewClick once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onViewClick(clickedView);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken before the field is cleared, so the field assignments below still
    // reach the activity.
    CashInActivityEx target = this.target;
    // A second call to unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cash_title = null;
    target.mTvCashExplain = null;
    target.mTvCashExplainWeixin = null;
    target.mTvEcoinCount = null;
    target.mCtvAlipay = null;
    target.mCtvWeiXinPay = null;
    target.mCtvPaypalWay = null;
    target.mLlPaypalWay = null;
    target.mRvCashOptionList = null;
    target.mLLCashInputLayout = null;
    target.mEtCashInput = null;
    target.mTvCashHint = null;
    target.mScrollView = null;
    target.mFlTitle = null;
    target.mViewShader = null;
    target.mRvOtherList = null;
    target.llWeixinWay = null;
    target.llAliWay = null;
    target.llOppoWay = null;
    target.mTvRecharge = null;
    target.mCtvRecharge = null;
    target.mLlPro = null;
    target.cashInTip = null;

    // Removing the listeners drops their references to the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
