/*
 * Lists OtherPayEntity items as plain text rows. For any view type, getItemDelegate returns a new
 * delegate that uses the platform's simple_list_item_1 layout and writes the item's title into it.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.bean.pay.OtherPayEntity;

/** The other ways to recharge, one row each with its title. */
public class OtherPayRvAdapter extends CommonBaseRvAdapter<OtherPayEntity> {
    public OtherPayRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected com.qz.video.adapter.base_adapter.ItemDelegate<OtherPayEntity> getItemDelegate(int viewType) {
        // Each call creates a new anonymous delegate, and the delegate holds no state.
        return new com.qz.video.adapter.base_adapter.ItemDelegate<OtherPayEntity>() {
            @Override
            public int getLayoutId() {
                // This platform layout's root is itself a TextView, which lets bind cast itemView
                // directly.
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public void bind(CommonBaseRVHolder<OtherPayEntity> holder, OtherPayEntity item, int position) {
                ((TextView) holder.itemView).setText(item.getTitle());
            }
        };
    }
}
