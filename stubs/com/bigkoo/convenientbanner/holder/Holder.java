// Stand-in for ConvenientBanner's page holder (com.bigkoo:convenientbanner, not served by a registry here).
package com.bigkoo.convenientbanner.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** One page: initView finds the views once (called by the banner after creation), updateUI shows an item. */
public abstract class Holder<T> extends RecyclerView.ViewHolder {
    public Holder(View itemView) {
        super(itemView);
    }

    public abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
