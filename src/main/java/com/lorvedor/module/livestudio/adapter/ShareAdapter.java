/*
 * Binds ShareItem objects to list rows: after the parent's convert runs, each row gets the item's
 * name as text and its image resource.
 */
package com.lorvedor.module.livestudio.adapter;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorvedor.module.livestudio.LiveStudioIds;
import com.lorvedor.module.livestudio.util.screenshots.ShareItem;
import com.obtavo.app_base.adapter.MyBaseQuickAdapter;

public class ShareAdapter extends MyBaseQuickAdapter<ShareItem, BaseViewHolder> implements DraggableModule {
    @Override
    protected void convert(BaseViewHolder helper, ShareItem item) {
        super.convert(helper, item);
        helper.setText(LiveStudioIds.nameTv, item.getName());
        helper.setImageResource(LiveStudioIds.img, item.getImageRes());
    }

    /**
     * Passes 0 and null to the parent constructor; being protected, it is reachable only from
     * subclasses and this package.
     */
    protected ShareAdapter() {
        super(0, null);
    }
}
