/*
 * Supplies a RecyclerView row that shows an empty-state picture, chosen once per holder from the
 * type given to the constructor. bindItem does nothing, so the picture never changes with the
 * bound data.
 */
package com.qz.video.adapter_new.item;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.rockingzoo.R;

public class UserCenterEmptyItem implements ItemDelegate<Object> {
    /**
     * Picks the image in initHolder. The no-argument constructor leaves it at 0, which matches no
     * case, so no image is set.
     */
    private int emptyType;

    public  UserCenterEmptyItem(int emptyType){
        this.emptyType = emptyType;
    }

    public UserCenterEmptyItem() {
    }

    @Override
    public void bindItem(CommonBaseRVHolder<Object> holder, Object data, int position) {

    }

    @Override
    public void initHolder(CommonBaseRVHolder<Object> holder) {
        // Types 13 and 15 share one drawable, and any unlisted type falls to default and sets
        // nothing.
        switch (emptyType){
            case 13:
                 holder.setImageResource(R.id.iv_empty_image,R.drawable.icon_user_center_empty);

                break;
            case 15:
                holder.setImageResource(R.id.iv_empty_image,R.drawable.icon_user_center_empty);
                break;
            case 10:
                holder.setImageResource(R.id.iv_empty_image,R.mipmap.data_empty_img);
                break;
            case 11:
                holder.setImageResource(R.id.iv_empty_image,R.drawable.ic_trends_empty);
                break;
            default:break;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_user_center_empty;
    }
}
