// Stand-in for ConvenientBanner's holder factory (com.bigkoo:convenientbanner, not served by a registry here).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
