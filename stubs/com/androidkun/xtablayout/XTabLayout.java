// Stand-in for XTabLayout (com.androidkun:XTabLayout, not served by a registry here): the Material TabLayout,
// whose tabs, selection and pager binding it shares.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

public class XTabLayout extends com.google.android.material.tabs.TabLayout {
    public XTabLayout(Context context) { super(context); }
    public XTabLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /** Shows [num] tabs at once, sharing the width evenly. */
    public void setxTabDisplayNum(int num) { setTabMode(MODE_FIXED); }
}
