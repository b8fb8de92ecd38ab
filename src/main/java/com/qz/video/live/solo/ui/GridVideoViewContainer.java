/*
 * Arranges the video views of a call inside one FrameLayout. setupViews takes a map from uid to
 * view and keeps up to four of them, the local user first, so the first fills the frame and later
 * ones draw above it as tiles stacked down the start edge. The chosen order is kept in items, so
 * getItemAt can report which uid sits at each position.
 */
package com.qz.video.live.solo.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Shows the video views of the call: the first user full screen, others in small tiles on top. */
public class GridVideoViewContainer extends FrameLayout {
    private final List<Item> items = new ArrayList<>();

    public GridVideoViewContainer(Context context) {
        super(context);
    }

    public GridVideoViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A user and their view. */
    public static class Item {
        public final long uid;
        public final View view;

        Item(long uid, View view) {
            this.uid = uid;
            this.view = view;
        }
    }

    /** Lays out the views (up to four), the local user's (localUid) first. */
    public void setupViews(Context context, long localUid, HashMap<Long, View> views) {
        removeAllViews();
        items.clear();
        // If the local uid is missing, the first entry in the map's iteration order becomes the
        // full-screen view, and HashMap gives no defined order.
        if (views.containsKey(localUid)) items.add(new Item(localUid, views.get(localUid)));
        for (Map.Entry<Long, View> e : views.entrySet()) {
            // The size check caps the list at four views in total, so when the local user is
            // present at most three others are shown.
            if (e.getKey() != localUid && items.size() < 4) items.add(new Item(e.getKey(), e.getValue()));
        }
        // Tiles are a third of the screen width wide and 4:3 tall. On a 1080 px wide screen a tile
        // is 360 by 480, so tiles 1, 2 and 3 get top margins of 0, 480 and 960.
        int tile = getResources().getDisplayMetrics().widthPixels / 3;
        for (int i = 0; i < items.size(); i++) {
            View v = items.get(i).view;
            // A view can have only one parent, and addView throws if the view is still attached
            // elsewhere.
            if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
            LayoutParams lp = i == 0 ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
                    : new LayoutParams(tile, tile * 4 / 3);
            if (i > 0) lp.topMargin = (tile * 4 / 3) * (i - 1);
            addView(v, lp);
        }
    }

    /**
     * The index follows the layout order, and an index out of range throws
     * IndexOutOfBoundsException.
     */
    public Item getItemAt(int index) {
        return items.get(index);
    }
}
