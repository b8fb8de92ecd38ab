/*
 * Row holder that looks up each child view once per id and remembers it, then offers chained
 * setters for text, visibility, images, click listeners and Glide-loaded URLs. It also carries the
 * ItemDelegate made for it, which the adapter reads when binding and recycling this row.
 */
package com.qz.video.adapter.base_adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/** View holder of {@link CommonBaseRvAdapter}: caches looked-up views and keeps its row's delegate. */
public class CommonBaseRVHolder<T> extends RecyclerView.ViewHolder {
    /**
     * Per-holder cache from view id to view, filled lazily by getView.
     */
    private final SparseArray<View> views = new SparseArray<>();
    final ItemDelegate<T> delegate;

    public CommonBaseRVHolder(@NonNull View itemView, ItemDelegate<T> delegate) {
        super(itemView);
        this.delegate = delegate;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View v = views.get(id);
        // A view that isn't found is stored as null, so it is looked up again on the next call.
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return (V) v;
    }

    public View getItemView() {
        return itemView;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public CommonBaseRVHolder<T> setText(int id, CharSequence text) {
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public CommonBaseRVHolder<T> setVisibility(int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public CommonBaseRVHolder<T> setImageResource(int id, int res) {
        ImageView iv = getView(id);
        iv.setImageResource(res);
        return this;
    }

    public CommonBaseRVHolder<T> setOnClickListener(int id, View.OnClickListener l) {
        getView(id).setOnClickListener(l);
        return this;
    }

    public CommonBaseRVHolder<T> setImageUrl(int id, String url) {
        return loadImage(id, url, 0);
    }

    public CommonBaseRVHolder<T> setImageUrl(int id, String url, int placeholder) {
        return loadImage(id, url, placeholder);
    }

    public CommonBaseRVHolder<T> loadImage(int id, String url, int placeholder) {
        ImageView iv = getView(id);
        // The same resource is the placeholder while loading and the error image. Glide.with(iv)
        // ties the request to the lifecycle of the view's host. into replaces any request still
        // running on this view, so a recycled row doesn't end up showing an older row's picture.
        Glide.with(iv).load(url).placeholder(placeholder).error(placeholder).into(iv);
        return this;
    }
}
