/*
 * Adapter for lists of UserEntity whose constructor-given viewType decides which row delegate it
 * creates.
 */
package com.qz.video.activity_new.item;

import android.content.Context;

import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;

public class UserRvAdapter extends CommonBaseRvAdapter<UserEntity> {
    private Context context;
    private int viewType;

    public UserRvAdapter(Context context, int viewType) {
        super(context);
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    protected ItemDelegate<UserEntity> createItemDelegate(int i) {
        // The argument i is ignored. Type 7 gets MessageItem with false, and every other value is
        // passed to UserAdapterItem as its itemType.
        if (viewType == 7) {
            return new MessageItem(context, false);
        } else {
            return new UserAdapterItem(context, viewType);
        }
    }


}
