// Replacement for MagicIndicator (no registry serves it here): a line marker under the selected tab (its look settings).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.view.View;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

/**
 * Keeps the settings but draws nothing; MagicIndicator's version paints a rounded line.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private float xOffset;
    private float yOffset;
    private Integer[] colors = new Integer[0];
    private int selectedPosition;

    public LinePagerIndicator(Context context) {
        super(context);
    }

    /**
     * Takes any int; MagicIndicator's throws IllegalArgumentException for other modes.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setXOffset(float xOffset) {
        this.xOffset = xOffset;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public void setColors(Integer... colors) {
        this.colors = colors;
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
    }
}
