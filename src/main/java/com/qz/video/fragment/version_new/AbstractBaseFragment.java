/*
 * Base for tab pages. It keeps the host context and activity from onAttach and inflates the
 * subclass's layout. It also binds ButterKnife views to that layout and runs the hooks once the
 * view exists. The order is inflate, then bind, then initData, then initListeners. The binding is
 * released in onDestroyView, so bound views are usable only between view creation and destruction.
 */
package com.qz.video.fragment.version_new;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qz.video.base.BaseActivity;
import com.qz.video.bean.eventbus.EventBusMessage;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the home tab pages: inflates getLayoutId(), binds ButterKnife views, then runs initData
 * and initListeners once the view exists.
 */
public abstract class AbstractBaseFragment extends Fragment {
    /**
     * activity and mActivity always hold the same host activity, and both are set in onAttach.
     */
    protected Activity activity;
    protected Activity mActivity;
    protected Context mContext;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected void initData() {
    }

    protected void initListeners() {
    }

    /** Numbered EventBus messages for pages that subscribe (a subclass annotates its override). */
    public void onEventMessage(EventBusMessage message) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // This can be called here because the fragment is attached by this point, so it returns
        // the host rather than throwing.
        activity = requireActivity();
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view to the container.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * initData runs before initListeners, so listeners can rely on data set up by initData.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListeners();
    }

    /** Colours the status bar of the host screen. */
    protected void updateStatusBarColor(@ColorRes int colorRes) {
        // The call is skipped when the host is not a BaseActivity.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).setStatusBarColor(true, true, colorRes);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the unbinder means a second onDestroyView does not unbind twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
