/*
 * Connects ConfirmBankActivity to its layout: the constructor looks up each required view, stores
 * it in the activity's fields, and attaches debounced click listeners that all forward to
 * onViewClick. The four clickable views are also kept here, so unbind can detach their listeners.
 * Unbind is meant to run once after construction, and a second call throws.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view.TimeButton;
import com.rockingzoo.R;

/**
 * Holds the target until unbind, where clearing it marks the bindings as gone.
 */
public class ConfirmBankActivity_ViewBinding implements Unbinder {
    private ConfirmBankActivity target;

    private View newTimeBtnView;

    private View comfirmBtnView;

    private View changeBlankView;

    private View backView;

    @UiThread
    public ConfirmBankActivity_ViewBinding(final ConfirmBankActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an error naming the field and method when the view is missing from
        // the layout.
        view = Utils.findRequiredView(source, R.id.new_time_btn, "field 'verifyBtn' and method 'onViewClick'");
        target.verifyBtn = Utils.castView(view, R.id.new_time_btn, "field 'verifyBtn'", TimeButton.class);
        newTimeBtnView = view;
        // Every listener forwards to the same onViewClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Views without a click handler are looked up and cast in one step.
        target.verifyEt = Utils.findRequiredViewAsType(source, R.id.verification_et, "field 'verifyEt'", EditText.class);
        target.commonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
        target.blankNumTv = Utils.findRequiredViewAsType(source, R.id.blank_number_tv, "field 'blankNumTv'", TextView.class);
        target.blankNameTv = Utils.findRequiredViewAsType(source, R.id.blank_name_tv, "field 'blankNameTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.comfirm_btn, "field 'comfirmBtn' and method 'onViewClick'");
        target.comfirmBtn = Utils.castView(view, R.id.comfirm_btn, "field 'comfirmBtn'", Button.class);
        comfirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.ErrorTv = Utils.findRequiredViewAsType(source, R.id.toast_error_tv, "field 'ErrorTv'", TextView.class);
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        target.cashAmount = Utils.findRequiredViewAsType(source, R.id.cash_out_tv, "field 'cashAmount'", TextView.class);
        target.successTv = Utils.findRequiredViewAsType(source, R.id.toast_content, "field 'successTv'", TextView.class);
        // The back and change-card views have no field; only their clicks are bound, and the views
        // are kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.changeBlank_rl, "method 'onViewClick'");
        changeBlankView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmBankActivity target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields, so the views are no longer reachable from it after
        // unbind.
        target.verifyBtn = null;
        target.verifyEt = null;
        target.commonTitle = null;
        target.blankNumTv = null;
        target.blankNameTv = null;
        target.comfirmBtn = null;
        target.ErrorTv = null;
        target.vStatusSpace = null;
        target.cashAmount = null;
        target.successTv = null;

        // Detaches the listeners, so they no longer hold the activity.
        newTimeBtnView.setOnClickListener(null);
        newTimeBtnView = null;
        comfirmBtnView.setOnClickListener(null);
        comfirmBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        changeBlankView.setOnClickListener(null);
        changeBlankView = null;
    }
}
