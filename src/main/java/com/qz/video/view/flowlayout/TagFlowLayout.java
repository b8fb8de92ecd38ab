package com.qz.video.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A {@link FlowLayout} of tags made by a {@link TagAdapter}; a tap on a tag goes to the OnTagClickListener. */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;
    private int maxSelectCount = -1;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::fillTags);
        fillTags();
    }

    /** How many tags may be selected at once (a tag the listener consumes is not selected). */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void fillTags() {
        removeAllViews();
        TagAdapter a = adapter;
        for (int i = 0; i < a.getCount(); i++) {
            View tag = a.getView(this, i, a.getItem(i));
            final int position = i;
            tag.setOnClickListener(v -> {
                if (onTagClickListener != null) onTagClickListener.onTagClick(v, position, this);
            });
            addView(tag);
        }
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }
}
