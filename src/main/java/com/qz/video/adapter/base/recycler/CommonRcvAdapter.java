/*
 * Subclasses supply a layout for each view type and fill one row from its item. The adapter
 * inflates the row, binds it by position and passes row taps to an optional listener with the
 * tapped position. The list given to the constructor is kept by reference, not copied. Changes
 * made to it, or through getItems, show only after the caller notifies the adapter.
 */
package com.qz.video.adapter.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** RecyclerView adapter over a list with a row layout, a bind step and row clicks by position. */
public abstract class CommonRcvAdapter<T> extends RecyclerView.Adapter<CommonRcvAdapter.Holder> {
    protected final Context mContext;
    protected List<T> mItems;
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public CommonRcvAdapter(Context context, List<T> items) {
        mContext = context;
        // A null list becomes an empty one, so the adapter starts with zero rows instead of
        // failing on null.
        mItems = items == null ? new ArrayList<>() : items;
    }

    public List<T> getItems() {
        return mItems;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract void bind(Holder holder, T item, int position);

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        Holder h = new Holder(v);
        // The listener is set once per holder, and the position is read at tap time, so it follows
        // moves and removals since binding. A negative position, meaning the row has left the
        // adapter, is dropped.
        v.setOnClickListener(view -> {
            int pos = h.getAdapterPosition();
            if (listener != null && pos >= 0) listener.onItemClick(view, pos);
        });
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        bind(holder, mItems.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(@NonNull View itemView) {
            super(itemView);
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V get(int id) {
            // Nothing is cached, so each call searches the row again. The cast is unchecked, so
            // asking for the wrong view type fails at the caller, and an id not in the row gives
            // null.
            return (V) itemView.findViewById(id);
        }
    }
}
