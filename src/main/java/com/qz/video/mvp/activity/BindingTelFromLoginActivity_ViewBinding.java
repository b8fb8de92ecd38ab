/*
 * Connects the view fields of BindingTelFromLoginActivity to its layout. Taps on the code button,
 * the back icon and the confirm button are routed to the activity's onViewClick. The constructor
 * looks up each view by id in source. unbind reverses this: it drops the target, sets every field
 * to null and removes the click listeners.
 */
package com.qz.video.mvp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.TimeButton;
import com.rockingzoo.R;

public class BindingTelFromLoginActivity_ViewBinding implements Unbinder {
  private BindingTelFromLoginActivity target;

  /**
   * These views are kept so that unbind can detach exactly the listeners set here.
   */
  private View[] clickViews;

  @UiThread
  public BindingTelFromLoginActivity_ViewBinding(final BindingTelFromLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent from the layout or
    // the view is not of the given class. The quoted string names the field in that message.
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phoneedt, "field 'phoneTv'", AppCompatEditText.class);
    target.verifyCode = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyCode'", EditText.class);
    target.verifyBtn = Utils.findRequiredViewAsType(source, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    target.countryCodeTv = Utils.findRequiredViewAsType(source, R.id.country_code, "field 'countryCodeTv'", AppCompatTextView.class);
    target.clear_phone_number = Utils.findRequiredViewAsType(source, R.id.clear_phone_number, "field 'clear_phone_number'", AppCompatImageView.class);
    target.tv_report = Utils.findRequiredViewAsType(source, R.id.tv_report, "field 'tv_report'", TextView.class);
    target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", TextView.class);
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.btinfo = Utils.findRequiredView(source, R.id.btinfo, "field 'btinfo'");

    // All three views get a DebouncingOnClickListener, which ignores a second click that arrives
    // before the first has been handled. Each listener passes the clicked view to the same
    // onViewClick.
    int[] clickIds = {R.id.new_time_btn, R.id.iv_common_back, R.id.confirm_btn};
    clickViews = new View[clickIds.length];
    for (int i = 0; i < clickIds.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, clickIds[i], "method 'onViewClick'");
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
    BindingTelFromLoginActivity target = this.target;
    // target doubles as the bound flag. It is cleared first, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneTv = null;
    target.verifyCode = null;
    target.verifyBtn = null;
    target.confirmBtn = null;
    target.countryCodeTv = null;
    target.clear_phone_number = null;
    target.tv_report = null;
    target.commonTitle = null;
    target.vStatusSpace = null;
    target.btinfo = null;

    // Removing the listeners stops taps from reaching an activity whose view fields are now null.
    for (View view : clickViews) view.setOnClickListener(null);
    clickViews = null;
  }
}
