package com.qz.video.base.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qz.video.view.StateLayout;

/** Fragment of an MVP screen: creates presenter P (attached to this view V) and runs its state layout. */
public abstract class MVPBaseFragment<V, P extends BasePresenter<V>> extends Fragment {
    private P presenter;
    private StateLayout stateLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = MvpSupport.createPresenter(this, MVPBaseFragment.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public P getPresenter() {
        return presenter;
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    /** The state layout shows loading first; its reload button calls [onReload]. */
    public void setStateLayout(StateLayout layout) {
        stateLayout = layout;
        if (layout != null) {
            layout.setOnReloadListener(this::onReload);
            layout.showLoading();
        }
    }

    public void showEmptyView() {
        if (stateLayout != null) stateLayout.showEmpty();
    }

    public void hideLoading() {
        if (stateLayout != null) stateLayout.showContent();
    }

    /** Reload asked from the state layout ([type] is the state it showed). */
    public void onReload(int type) {
        if (stateLayout != null) stateLayout.showLoading();
    }
}
