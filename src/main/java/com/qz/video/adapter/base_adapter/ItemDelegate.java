package com.qz.video.adapter.base_adapter;

/**
 * One row type of a {@link CommonBaseRvAdapter}. The adapter asks for a new delegate for every
 * view holder it creates, so a delegate may keep the views of its own row in fields. The rows
 * written over the years name the same three steps differently (layout, holder created, bind); each
 * name has an empty default and the adapter calls them all.
 */
public interface ItemDelegate<T> {
    default int getLayoutId() { return 0; }
    default int getLayoutRes() { return 0; }

    default void onCreate(CommonBaseRVHolder<T> holder) { }
    default void onViewHolderCreated(CommonBaseRVHolder<T> holder) { }
    default void initHolder(CommonBaseRVHolder<T> holder) { }
    default void initViewHolder(CommonBaseRVHolder<T> holder) { }

    default void bind(CommonBaseRVHolder<T> holder, T item, int position) { }
    default void convert(CommonBaseRVHolder<T> holder, T item, int position) { }
    default void bindData(CommonBaseRVHolder<T> holder, T item, int position) { }
    default void bindView(CommonBaseRVHolder<T> holder, T item, int position) { }
    default void bindItem(CommonBaseRVHolder<T> holder, T item, int position) { }

    default void recycle(CommonBaseRVHolder<T> holder) { }
}
