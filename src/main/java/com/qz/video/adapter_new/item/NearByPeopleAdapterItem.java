/*
 * Fills a row of the nearby people list from a UserEntity: the avatar, the nickname, the gender,
 * and the location text followed by the formatted distance. Tapping the row opens
 * UserCenterActivity with the user's name as "extra_user_id". The chat icon opens a chat with that
 * name through ChatUtil. initHolder builds the ButterKnife ViewHolder that bindItem later writes
 * to, so it must run first.
 */
package com.qz.video.adapter_new.item;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talteren.network.bean.UserEntity;
import com.qz.video.activity_new.UserCenterActivity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.chat_new.ChatUtil;
import com.qz.video.mvp.util.image.ImageLoaderHelper;
import com.qz.video.utils.DistanceFormatter;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

/**
 * 附近人
 *
 */
public class NearByPeopleAdapterItem implements ItemDelegate<UserEntity> {
    private Context context;
    NearByPeopleAdapterItem.ViewHolder viewHolder;

    public NearByPeopleAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public void initHolder(CommonBaseRVHolder<UserEntity> holder) {
        viewHolder = new NearByPeopleAdapterItem.ViewHolder(holder.itemView);
    }

    @Override
    public void bindItem(CommonBaseRVHolder<UserEntity> holder, UserEntity user, int pos) {
        // A null user hides the row without binding it, and a later non-null bind shows the row
        // again.
        if(user == null){
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        holder.itemView.setVisibility(View.VISIBLE);
        ImageLoaderHelper.ImageLoaderUtil.loadImage( viewHolder.iv_thumb, user.getLogourl());
        viewHolder.tvNick.setText(user.getNickname());
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserCenterActivity.class);
                // The account name, not the nickname, is passed as the id the user center reads.
                intent.putExtra("extra_user_id", user.getName());
                context.startActivity(intent);
            }
        });
        viewHolder.ivChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtil.openChatRoomByNumber(context, user.getName());
            }
        });
        // Location text comes first, and the formatted distance is appended with no separator.
        viewHolder.tvDistance.setText(user.getLocation() + DistanceFormatter.format(user.getDistance()));
        UserViewUtils.setGender(viewHolder.tvGender, user.getGender());
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_nearyby_people_layout;
    }

    static class ViewHolder {
        @BindView(R.id.iv_user_photo)
        ImageView iv_thumb;

        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick;

        @BindView(R.id.tv_gender)
        AppCompatTextView tvGender;

        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;

        @BindView(R.id.iv_private_chat)
        AppCompatImageView ivChat;

        @BindView(R.id.people_layout)
        RelativeLayout itemLayout;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
