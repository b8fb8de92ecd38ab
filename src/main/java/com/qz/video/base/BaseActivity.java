/*
 * Gives the app's older screens shared plumbing: after either setContentView overload it binds
 * ButterKnife once if a subclass opts in, it sizes and styles the status bar through
 * getStatusBarHeight and applyStatusBar, and it shows one reusable ProgressDialog. onDestroy
 * dismisses that dialog and unbinds views before the platform teardown runs. SoftHandler carries
 * main-thread messages to handleMessage only while the activity is still reachable and not
 * finishing.
 */
package com.qz.video.base;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.lang.ref.SoftReference;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's older screens: a soft-referenced handler that posts to handleMessage, status bar
 * helpers, a loading dialog and optional ButterKnife binding.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Assigned before super.onCreate, so it is already non-null while the framework's create work
     * runs.
     */
    protected BaseActivity activity;
    /**
     * Created on the first showLoadingRes call and reused by every later call.
     */
    private ProgressDialog loadingDialog;
    /**
     * Non-null only after a bind; onDestroy unbinds it and sets it back to null.
     */
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binding has to come after the layout is set, because ButterKnife finds the views in the
        // hierarchy that the layout just created.
        bindViews();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bindViews();
    }

    private void bindViews() {
        // Binds only on the first setContentView call; later calls keep the existing bindings.
        if (enableButterKnife() && unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    /**
     * Subclasses return true to opt in; with the default false, no ButterKnife work happens.
     */
    protected boolean enableButterKnife() {
        return false;
    }

    /** Target of ButterKnife @OnClick bindings in subclasses. */
    public void onViewClick(View view) {
    }

    /** Messages sent through a SoftHandler arrive here. */
    protected void handleMessage(Message msg) {
    }

    public void setStatusHeight(View view) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view that is not yet attached to a parent may have no layout params; it is left
        // unchanged.
        if (params != null) {
            params.height = getStatusBarHeight();
            view.setLayoutParams(params);
        }
    }

    protected int getStatusBarHeight() {
        // Looks up the platform dimen by name; if it is missing, the id is 0 and the height falls
        // back to 0.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }

    public void setStatusBarTransparentLight() {
        // Content drawn under a transparent bar with dark icons.
        applyStatusBar(true, true, android.R.color.transparent);
    }

    public void setStatusBarLight() {
        // Content kept below a white bar with dark icons.
        applyStatusBar(false, true, android.R.color.white);
    }

    /**
     * @param translucent lay the content under the status bar
     * @param lightBar    dark status bar icons
     * @param colorRes    status bar colour
     */
    public void applyStatusBar(boolean translucent, boolean lightBar, int colorRes) {
        Window window = getWindow();
        // Without this flag the window ignores the colour passed to setStatusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // setSystemUiVisibility replaces all flags. For example, translucent=true and
        // lightBar=true give LAYOUT_FULLSCREEN|LAYOUT_STABLE|LIGHT_STATUS_BAR, while false and
        // false give 0 and clear any earlier setting.
        int flags = translucent ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        if (lightBar) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // A colorRes of 0 names no resource, so it maps to a transparent bar.
        window.setStatusBarColor(colorRes == 0 ? Color.TRANSPARENT : ContextCompat.getColor(this, colorRes));
    }

    public void setStatusBarColor(boolean translucent, boolean lightBar, int colorRes) {
        applyStatusBar(translucent, lightBar, colorRes);
    }

    public void showLoadingRes(int messageRes, boolean cancelable, boolean cancelOnTouchOutside) {
        // No dialog is shown while the activity is finishing, because its window is being torn
        // down.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        // A reused dialog gets its message and cancel options replaced on every call.
        loadingDialog.setMessage(getString(messageRes));
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy stops the dialog's window from outliving the activity.
        dismissDialog();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /** A main-thread handler that holds its activity softly and hands messages to handleMessage. */
    public static class SoftHandler<T extends BaseActivity> extends Handler {
        /**
         * Soft, so a queued message does not keep a closed activity in memory; once it is
         * collected, messages are dropped.
         */
        private final SoftReference<T> ref;

        public SoftHandler(T activity) {
            // Bound to the main looper, so handleMessage runs on the UI thread whatever thread
            // created the handler.
            super(Looper.getMainLooper());
            ref = new SoftReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            T target = ref.get();
            // Messages that arrive after the activity has been collected or has begun finishing
            // are dropped.
            if (target != null && !target.isFinishing()) {
                target.handleMessage(msg);
            }
        }
    }
}
