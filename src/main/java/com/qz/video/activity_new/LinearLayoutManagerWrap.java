package com.qz.video.activity_new;

import android.content.Context;

import com.brivatix.ui.manager.WrapContentLinearLayoutManager;

/** The channel and contributor lists' name for the project's list manager that survives a list changed under it. */
public class LinearLayoutManagerWrap extends WrapContentLinearLayoutManager {
    public LinearLayoutManagerWrap(Context context) {
        super(context, VERTICAL, false);
    }

    public LinearLayoutManagerWrap(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
