/*
 * Binds a gift record row with the sender nickname, the gift icon URL and the gift count. A tap on
 * the nickname either shows a toast, when the record's name equals the signed-in user id, or calls
 * UserViewUtils.openUserCenter with that name. Rows whose data is not a UserGiftRecordEntity are
 * left untouched, and initHolder only caches two views of the row into fields.
 */
package com.qz.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.talteren.bridge.utils.AppLocalConfig;
import com.talteren.network.bean.UserGiftRecordEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

public class UserCenterGiftItem implements ItemDelegate<Object> {
    /**
     * Overwritten by every initHolder call, so these hold the views of the most recently created
     * holder.
     */
    private View giftLayout;
    private View giftLine;
    /**
     * Used for the toast's application context and for opening the user center on click.
     */
    private Context context;


    public UserCenterGiftItem(Context context){
        this.context = context;
    }

    @Override
    public void bindItem(CommonBaseRVHolder<Object> holder, Object data, int position) {
        if (data instanceof UserGiftRecordEntity){
            UserGiftRecordEntity record = (UserGiftRecordEntity)data;
            holder.setText(R.id.tv_send_name ,record.getNickname());
            holder.setImageUrl(R.id.iv_gift_image,record.getGoodsIcon());
            holder.setText(R.id.tv_gift_count,record.getGoodsCount());
            holder.setOnClickListener(R.id.tv_send_name, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Compares the current user id with the record's name field, not its nickname;
                    // the nickname is only displayed.
                    if (AppLocalConfig.getUserId().equals(record.getName())){
                        ToastUtils2.showToast(context.getApplicationContext(), R.string.msg_is_yourself);
                    }else {
                        UserViewUtils.openUserCenter(context,record.getName());
                    }
                }
            });
        }
    }

    @Override
    public void initHolder(CommonBaseRVHolder<Object> holder) {
        giftLayout = holder.getView(R.id.user_center_gift_layout);
        giftLine = holder.getView(R.id.user_center_gift_line);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_center_gift_layout;
    }
}
