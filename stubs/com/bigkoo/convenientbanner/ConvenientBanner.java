// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by a registry here): a plain layout.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConvenientBanner<T> extends RelativeLayout {
    public ConvenientBanner(Context context) { super(context); }
    public ConvenientBanner(Context context, AttributeSet attrs) { super(context, attrs); }
}
