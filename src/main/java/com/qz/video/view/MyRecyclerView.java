/*
 * Stops the parent from taking over a gesture that begins on this list, so that horizontal drags
 * reach the list's own scrolling.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView that keeps horizontal drags for itself (the watcher strip in a room). */
public class MyRecyclerView extends RecyclerView {
    public MyRecyclerView(Context context) {
        super(context);
    }

    public MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // The request is made on ACTION_DOWN because ViewGroup clears this flag at the start
            // of each gesture. It then holds for the rest of that gesture, vertical moves
            // included.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }
}
