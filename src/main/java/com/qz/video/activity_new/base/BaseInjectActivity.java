/*
 * Runs one fixed set-up sequence in onCreate: layout, ButterKnife binding, the intent, then eight
 * set-up hooks in a set order, each empty unless a subclass overrides it. It also keeps one
 * reusable progress dialog, a flag for its own EventBus registration and status-bar helpers.
 * onDestroy undoes that set-up: it dismisses the dialog, unregisters from EventBus only if
 * registerEventBus registered, and unbinds the views.
 */
package com.qz.video.activity_new.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the screens whose views are bound by ButterKnife: sets the layout, binds the views,
 * reads the intent, then runs the screen's set-up hooks (their names differ between screens; each
 * has an empty default).
 */
public abstract class BaseInjectActivity extends AppCompatActivity {
    /**
     * All four point at this activity from the start of onCreate.
     */
    protected Context mContext;
    protected Context context;
    protected Activity mActivity;
    protected Activity activity;
    protected boolean mDefaultStatusBar = true;
    /**
     * True from onCreate until onDestroy begins.
     */
    protected boolean isActive;
    private Unbinder unbinder;
    private ProgressDialog loadingDialog;
    /**
     * Set only when registerEventBus performed the registration, so onDestroy unregisters just in
     * that case.
     */
    private boolean eventBusRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        context = this;
        mActivity = this;
        activity = this;
        isActive = true;
        // getLayoutId wins when non-zero, otherwise getLayoutResId; with both 0 no layout is set
        // here.
        int layout = getLayoutId() != 0 ? getLayoutId() : getLayoutResId();
        if (layout != 0) {
            setContentView(layout);
        }
        // Binding runs after setContentView so the layout's views exist; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this);
        // The intent is read before any set-up hook, so every hook can use its values.
        readIntent(getIntent());
        initViews();
        initView();
        initViewAndData();
        initListener();
        initData();
        loadData();
        requestData();
        onInitComplete();
    }

    protected int getLayoutId() { return 0; }
    protected int getLayoutResId() { return 0; }
    protected void readIntent(Intent intent) { }
    protected void initViews() { }
    protected void initView() { }
    protected void initViewAndData() { }
    protected void initListener() { }
    protected void initData() { }
    protected void loadData() { }
    protected void requestData() { }
    protected void onInitComplete() { }
    protected void updatePageIndicator() { }

    /** Click target of the ButterKnife-bound views. */
    public void onViewClick(View view) { }

    /** Called by list screens when the shown list changed. */
    protected void onListChanged(List<?> list) { }

    protected void initStatusBar() {
        // With mDefaultStatusBar false the status bar is left untouched.
        if (mDefaultStatusBar) {
            setStatusBarStyle(true, false, android.R.color.white);
        }
    }

    protected void initTranslucentStatusBar() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Colours the status bar; light selects dark icons. */
    protected void setStatusBarStyle(boolean light, boolean fullScreen, int colorRes) {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, colorRes));
        View decor = getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Sets or clears only the light-status-bar bit and keeps the other system UI flags;
        // fullScreen is not read.
        flags = light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(flags);
    }

    /** Gives a spacer view the height of the status bar. */
    protected void setStatusHeight(View view) {
        if (view == null) return;
        // If the platform dimen is not found (id 0) or the view has no layout params, the height
        // is left unchanged.
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp != null && id > 0) {
            lp.height = getResources().getDimensionPixelSize(id);
            view.setLayoutParams(lp);
        }
    }

    protected void initWindow() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    protected void initBaseView() {
        initStatusBar();
    }

    protected void setupBaseView() {
        initStatusBar();
    }

    protected void registerEventBus() {
        // When this object is already registered, the flag stays false and onDestroy leaves that
        // registration alone.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    protected void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    protected void hideSoftKeyboard() {
        hideSoftInput(getCurrentFocus());
    }

    protected void showLoadingDialog(int messageRes, boolean cancelable, boolean cancelOnTouchOutside) {
        showLoadingDialog(getString(messageRes), cancelable, cancelOnTouchOutside);
    }

    protected void showLoadingDialog(String message, boolean cancelable, boolean cancelOnTouchOutside) {
        // A finishing activity gets no dialog.
        if (isFinishing()) return;
        // One dialog is reused: later calls change its message and flags and show it again.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.setMessage(message);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        loadingDialog.show();
    }

    protected void showLoading(int messageRes, boolean canceledOnTouchOutside, boolean cancelable) {
        // The touch-outside and cancelable arguments arrive in the reverse order of
        // showLoadingDialog and are swapped here.
        showLoadingDialog(messageRes, cancelable, canceledOnTouchOutside);
    }

    protected void hideLoading() {
        dismissLoadingDialog();
    }

    protected void dismissLoadingDialog() {
        // Does nothing when no dialog was created or it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        isActive = false;
        dismissLoadingDialog();
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            // An IllegalStateException from unbind is swallowed so teardown still reaches
            // super.onDestroy.
            try {
                unbinder.unbind();
            } catch (IllegalStateException ignored) {
            }
        }
        super.onDestroy();
    }
}
