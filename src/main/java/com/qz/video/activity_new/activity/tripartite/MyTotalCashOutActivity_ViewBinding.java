/*
 * Connects MyTotalCashOutActivity to its layout. Four views are required and get debounced click
 * listeners that forward to onViewClick; two of them are also stored as fields. The remaining
 * views are optional, so their fields may be null when the layout lacks them. Unbind clears every
 * field and listener, and it throws if called twice.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rockingzoo.R;

/**
 * Keeps the target until unbind, which clears it.
 */
public final class MyTotalCashOutActivity_ViewBinding implements Unbinder {
    private MyTotalCashOutActivity target;

    private View titleFunView;

    private View riseCashBtnView;

    private View backView;

    private View certifBtnView;

    @UiThread
    public MyTotalCashOutActivity_ViewBinding(final MyTotalCashOutActivity target, View source) {
        this.target = target;

        View view;
        // This view is both a field and a click target, and a missing view fails the lookup.
        view = Utils.findRequiredView(source, R.id.tv_title_fun, "method 'onViewClick'");
        target.commonRightTv = Utils.castView(view, R.id.tv_title_fun, "field 'commonRightTv'", TextView.class);
        titleFunView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Optional lookups return null instead of failing when the id is absent, so code using
        // these fields must allow for null.
        target.mCrash = Utils.findOptionalViewAsType(source, R.id.crash_tv, "field 'mCrash'", TextView.class);
        target.todayCrash = Utils.findOptionalViewAsType(source, R.id.today_rise_crash_tv, "field 'todayCrash'", TextView.class);
        target.commonTitle = Utils.findOptionalViewAsType(source, R.id.tv_common_title, "field 'commonTitle'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.rise_cash_btn, "method 'onViewClick'");
        target.CrashBtn = Utils.castView(view, R.id.rise_cash_btn, "field 'CrashBtn'", Button.class);
        riseCashBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.toastTv = Utils.findOptionalViewAsType(source, R.id.toast_tv, "field 'toastTv'", TextView.class);
        target.vStatusSpace = Utils.findOptionalViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        // Plain findViewById leaves these null when the layout lacks the ids, and no type check is
        // made.
        target.noCertification = source.findViewById(R.id.no_certification_layout);
        target.Certification = source.findViewById(R.id.certification_layout);
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.certifBtn, "method 'onViewClick'");
        certifBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyTotalCashOutActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonRightTv = null;
        target.mCrash = null;
        target.todayCrash = null;
        target.commonTitle = null;
        target.CrashBtn = null;
        target.toastTv = null;
        target.vStatusSpace = null;
        target.noCertification = null;
        target.Certification = null;

        // Listeners are detached from all four clickable views, which are known to exist because
        // their lookups were required.
        titleFunView.setOnClickListener(null);
        titleFunView = null;
        riseCashBtnView.setOnClickListener(null);
        riseCashBtnView = null;
        backView.setOnClickListener(null);
        backView = null;
        certifBtnView.setOnClickListener(null);
        certifBtnView = null;
    }
}
