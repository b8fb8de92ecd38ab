package com.qz.video.base.mvp;

/** Presenter of an MVP screen: holds its view while the screen lives. */
public class BasePresenter<V> {
    private V view;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /** The attached view, or null once the screen is gone. */
    public V getView() {
        return view;
    }
}
