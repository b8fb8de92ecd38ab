package app.lib.common.callback;

/** A choice made in a list dialog. */
public interface OneToOneSelectListener<T> {
    void onSelect(T item);
}
