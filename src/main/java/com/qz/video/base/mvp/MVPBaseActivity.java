package com.qz.video.base.mvp;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.qz.video.view.StateLayout;

/** Activity of an MVP screen: creates presenter P (attached to this view V) and runs its state layout. */
public abstract class MVPBaseActivity<V, P extends BasePresenter<V>> extends AppCompatActivity {
    private P presenter;
    private StateLayout stateLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        presenter = MvpSupport.createPresenter(this, MVPBaseActivity.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    public Context getContext() {
        return this;
    }

    public P getPresenter() {
        return presenter;
    }

    public StateLayout getStateLayout() {
        return stateLayout;
    }

    /** The state layout starts hidden (content shown); [showEmptyView] shows the empty state. */
    public void setStateLayout(StateLayout layout) {
        stateLayout = layout;
        if (layout != null) layout.showContent();
    }

    public void showEmptyView() {
        if (stateLayout != null) stateLayout.showEmpty();
    }
}
