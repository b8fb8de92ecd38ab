// Stand-in for GSYVideoPlayer's GSYRenderView: the picture surface holder.
package com.shuyu.gsyvideoplayer.render;

import android.view.View;

public class GSYRenderView {
    private View showView;

    public void setShowView(View view) {
        showView = view;
    }

    public View getShowView() {
        return showView;
    }

    public void requestLayout() {
        if (showView != null) showView.requestLayout();
    }
}
