/*
 * Binds one cooperation entry into a recycler row. The thumbnail and the description come from the
 * CooperationEntity, and the first user in its user list supplies the avatar and the nickname. A
 * phone number cut from the description after a '#' drives the call row. Clicks are not handled
 * here; they go to the CooperationListener given at construction, as onUserClick with the user's
 * name or onPhoneClick with the number. initHolder does nothing, so every view lookup happens in
 * bindItem through the holder.
 */
package com.qz.video.adapter_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.talteren.network.bean.UserEntity;
import com.talteren.network.bean.home.CooperationEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.adapter_new.CooperationDetailRvAdapter;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

import java.util.List;

/**
 * 合作详情
 *
 */
public class CooperationDetailAdapterItem implements ItemDelegate<Object> {
    private Context context;
    private CooperationDetailRvAdapter.CooperationListener listener;
    /**
     * Written only by bindItem, and only when the description contains '#'; the call click handler
     * reads a final copy taken at bind time, not this field.
     */
    private String phoneNumber;

    public CooperationDetailAdapterItem(Context context, CooperationDetailRvAdapter.CooperationListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void initHolder(CommonBaseRVHolder holder) {

    }

    @Override
    public void bindItem(CommonBaseRVHolder holder, Object data, int position) {
        // data must be a CooperationEntity; any other type throws ClassCastException here.
        CooperationEntity cooperationEntity = (CooperationEntity) data;
        holder.setImageUrl(R.id.iv_cooperation_image, cooperationEntity.getThumb(), R.drawable.load_logo_icon_big);
        holder.setText(R.id.tv_coop_detail_title, cooperationEntity.getDescription());

        List<UserEntity> cooperationUserList = cooperationEntity.getUsers();
        ImageView ivUserPhoto = (ImageView) holder.getView(R.id.iv_coop_detail_user_head);
        // A null or empty user list hides the avatar and clears the name, so a reused row keeps
        // nothing from an earlier entry.
        if (cooperationUserList != null && cooperationUserList.size() > 0) {
            final UserEntity user = cooperationUserList.get(0);
            ivUserPhoto.setVisibility(View.VISIBLE);
            UserViewUtils.loadAvatar(context, user.getLogourl(), ivUserPhoto);
            ivUserPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onUserClick(user.getName());
                    }
                }
            });
            holder.setText(R.id.iv_coop_detail_user_name, user.getNickname());
        } else {
            ivUserPhoto.setVisibility(View.GONE);
            holder.setText(R.id.iv_coop_detail_user_name, "");
        }

        String descripton = cooperationEntity.getDescription();
        View callAll = holder.getView(R.id.cv_all_phone);
        if (descripton.contains("#")) {
            final int start = descripton.indexOf("#");
            // Takes the text after the first '#' and drops the final character, and Math.max keeps
            // the end from falling below the start. E.g. "Tel#123." has '#' at 3 and length 8,
            // giving substring(4, 7) = "123"; "ab#" gives substring(3, 3) = "".
            phoneNumber = descripton.substring(start + 1, Math.max(start + 1, descripton.length() - 1));
            holder.setText(R.id.tv_coop_detail_phone_call, String.format(context.getString(R.string.call_phone_number), phoneNumber));
            callAll.setVisibility(View.VISIBLE);
        } else {
            holder.setText(R.id.tv_coop_detail_phone_call, String.format(context.getString(R.string.call_phone_number), ""));
            callAll.setVisibility(View.GONE);
        }

        final String itemPhoneNumber = phoneNumber;
        callAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number, such as one from a trailing '#', makes the tap do nothing, as
                // does a missing listener.
                if (!TextUtils.isEmpty(itemPhoneNumber) && listener != null)
                    listener.onPhoneClick(itemPhoneNumber);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_recycler_cooperation_detail;
    }


}
