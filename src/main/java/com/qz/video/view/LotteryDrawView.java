/*
 * Ties the id of the live being drawn to the view's visibility. startLottery stores the vid and
 * shows the view, and resetDraw clears the vid and hides the view.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The room's lottery wheel: shown while a draw for a live runs. */
public class LotteryDrawView extends FrameLayout {
    /**
     * This is null before the first start and after resetDraw. A second startLottery simply
     * replaces it.
     */
    private String drawingVid;

    public LotteryDrawView(Context context) {
        super(context);
    }

    public LotteryDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startLottery(String vid) {
        drawingVid = vid;
        setVisibility(View.VISIBLE);
    }

    public void resetDraw() {
        drawingVid = null;
        setVisibility(View.GONE);
    }

    public String getDrawingVid() {
        return drawingVid;
    }
}
