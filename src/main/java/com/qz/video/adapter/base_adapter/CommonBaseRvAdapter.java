/*
 * Adapter that hands row creation and binding to an ItemDelegate made for each holder, keeps its
 * own copy of the data list and reports row taps to one click callback. Creating a holder asks
 * createItemDelegate for a delegate, inflates its layout, runs its four creation hooks and wires
 * the tap. Binding runs all five bind hooks with the item, and recycling calls the delegate's
 * recycle. Subclasses override createItemDelegate or getItemDelegate; with neither, the first
 * holder fails.
 */
package com.qz.video.adapter.base_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list, whose rows are drawn by {@link ItemDelegate}s. A new delegate
 * is taken from {@link #createItemDelegate} for every view holder, so views a delegate keeps in its
 * fields belong to one row only.
 */
public abstract class CommonBaseRvAdapter<T> extends RecyclerView.Adapter<CommonBaseRVHolder<T>> {
    protected Context mContext;
    /**
     * Holds the same object as mContext; both names are filled.
     */
    protected Context context;
    protected List<T> mDataList = new ArrayList<>();
    private ItemBinder<T> itemBinder;

    public CommonBaseRvAdapter(Context context) {
        this.mContext = context;
        this.context = context;
    }

    protected ItemDelegate<T> createItemDelegate(int viewType) {
        return getItemDelegate(viewType);
    }

    /**
     * Fails fast, so a subclass that overrides neither this nor createItemDelegate gets an
     * exception naming the view type.
     */
    protected ItemDelegate<T> getItemDelegate(int viewType) {
        throw new IllegalStateException("no item delegate for type " + viewType);
    }

    @NonNull
    @Override
    public CommonBaseRVHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDelegate<T> d = createItemDelegate(viewType);
        // getLayoutId wins when it is nonzero, otherwise getLayoutRes is used. If both return the
        // default 0, inflation fails.
        int layout = d.getLayoutId() != 0 ? d.getLayoutId() : d.getLayoutRes();
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        final CommonBaseRVHolder<T> holder = new CommonBaseRVHolder<>(view, d);
        // Each hook runs once per holder, in this order, so a delegate may implement any one of
        // them.
        d.onCreate(holder);
        d.onViewHolderCreated(holder);
        d.initHolder(holder);
        d.initViewHolder(holder);
        view.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            // The position is read at tap time and checked against the current list, because
            // setDataList may have shrunk the list after the holder was bound.
            if (itemBinder != null && pos >= 0 && pos < mDataList.size()) {
                itemBinder.onItemClick(holder, mDataList.get(pos), pos);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CommonBaseRVHolder<T> holder, int position) {
        T item = mDataList.get(position);
        ItemDelegate<T> d = holder.delegate;
        // All five run on every bind, in this order, so a delegate that implements more than one
        // gets each of them called.
        d.bind(holder, item, position);
        d.convert(holder, item, position);
        d.bindData(holder, item, position);
        d.bindView(holder, item, position);
        d.bindItem(holder, item, position);
    }

    @Override
    public void onViewRecycled(@NonNull CommonBaseRVHolder<T> holder) {
        holder.delegate.recycle(holder);
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    /**
     * This getter and the two below return the live internal list. Edits made through it need a
     * notify call from the caller.
     */
    public List<T> getDataList() {
        return mDataList;
    }

    public List<T> getItems() {
        return mDataList;
    }

    public List<T> getList() {
        return mDataList;
    }

    public void setDataList(List<T> list) {
        // The list is copied, so later edits to the caller's list don't reach the adapter, and
        // null gives zero rows. The whole list is then redrawn.
        mDataList = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void setData(List<T> list) {
        setDataList(list);
    }

    public void setList(List<T> list) {
        setDataList(list);
    }

    public void replaceItems(List<T> list) {
        setDataList(list);
    }

    public void setItemBinder(ItemBinder<T> binder) {
        this.itemBinder = binder;
    }

    /**
     * Writes the same field as setItemBinder, so the last call of either one wins.
     */
    public void setOnItemClickListener(ItemBinder<T> binder) {
        this.itemBinder = binder;
    }

    /** Row click callback. */
    public interface ItemBinder<T> {
        void onItemClick(CommonBaseRVHolder holder, T item, int position);
    }

    /** Row click callback (the name some screens use). */
    public interface OnItemClickListener<T> extends ItemBinder<T> {
    }
}
