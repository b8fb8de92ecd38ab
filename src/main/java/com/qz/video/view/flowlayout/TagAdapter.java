package com.qz.video.view.flowlayout;

import android.view.View;

import java.util.List;

/** Gives a {@link TagFlowLayout} one view per item of a list; notifyDataChanged redraws the tags. */
public abstract class TagAdapter<T> {
    private final List<T> data;
    private Runnable onDataChanged;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void notifyDataChanged() {
        if (onDataChanged != null) onDataChanged.run();
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
