// Stand-in for PageIndicatorView (com.romandanylyk:pageindicatorview, not served by a registry here): a plain view
// that shows only when its pager has more than one page.
package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) { super(context); }
    public PageIndicatorView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setViewPager(androidx.viewpager.widget.ViewPager pager) {
        androidx.viewpager.widget.PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (autoVisibility) setVisibility(adapter != null && adapter.getCount() > 1 ? VISIBLE : GONE);
    }

    private boolean autoVisibility = true;
    private int selection;

    /** Whether the indicator shows and hides itself by the page count (setViewPager); off leaves it to the caller. */
    public void setAutoVisibility(boolean autoVisibility) { this.autoVisibility = autoVisibility; }

    public void setSelected(int position) { selection = position; invalidate(); }
}
