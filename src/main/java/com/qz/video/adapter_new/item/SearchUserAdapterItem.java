/*
 * Binds one search result, a SearchUserEntity, into a user row and handles following from that
 * row. bindItem fills the avatar, the display name, the gender, the signature and a follow button
 * whose look depends on getIsFollowed. Both the avatar and the whole row open the user center for
 * that name. The follow button calls toggleFollow, which sends a follow or unfollow request
 * through FollowRepository on an RxJava io thread, then updates the entity and the button on the
 * main thread once the server confirms. initHolder must run before bindItem, because bindItem
 * writes to the ViewHolder that initHolder creates.
 */
package com.qz.video.adapter_new.item;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.view.BeatHeaderView;
import com.talteren.network.repository.FollowRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.bean.search.SearchUserEntity;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 搜索用户页面item
 *
 */
public class SearchUserAdapterItem implements ItemDelegate<Object> {
    /**
     * Created by initHolder; bindItem and the follow click both reach the row's views through it.
     */
    private ViewHolder viewHolder;
    private Context context;

    public SearchUserAdapterItem(Context context) {
        this.context = context;
    }


    public static class ViewHolder {
        @BindView(R.id.beat_view)
        BeatHeaderView ivUserPhoto;
        @BindView(R.id.tv_user_name)
        TextView tvUserName;
        @BindView(R.id.tv_user_sex)
        TextView tvUserSex;
        @BindView(R.id.tv_user_level)
        TextView tvUserLevel;
        @BindView(R.id.tv_user_sign)
        TextView tvUserSign;
        @BindView(R.id.tv_user_distance)
        TextView tvUserDistance;
        @BindView(R.id.iv_user_attention)
        AppCompatCheckedTextView ivUserAttention;
        @BindColor(R.color.notice_subcribe_text_color_selector_footheels)
        int color;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public void initHolder(CommonBaseRVHolder holder) {
        viewHolder = new SearchUserAdapterItem.ViewHolder(holder.getItemView());
    }


    @Override
    public void bindItem(CommonBaseRVHolder holder, Object data, int pos) {
        // data must be a SearchUserEntity; other types throw ClassCastException.
        SearchUserEntity user = (SearchUserEntity) data;
        viewHolder.ivUserPhoto.setHeader(user.getLogoUrl());
        viewHolder.ivUserPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserViewUtils.openUserCenter(context, user.getName());
            }
        });

        // UserViewUtils.getDisplayName is given both the account name and the nickname and returns
        // the text to show.
        String name = UserViewUtils.getDisplayName(context, user.getName(), user.getNickname());
        viewHolder.tvUserName.setText(name);

        UserViewUtils.setGenderText(viewHolder.tvUserSex, user.getGender(), "");
        viewHolder.tvUserSign.setText(user.getSignature());

        // Only the value 1 shows the grey followed style; any other value shows white text on
        // qz_btn_bg.
        if (user.getIsFollowed() == 1) {
            viewHolder.ivUserAttention.setBackgroundResource(R.drawable.qz_bg_search_focused);
            viewHolder.ivUserAttention.setTextColor(Color.parseColor("#666666"));
            viewHolder.ivUserAttention.setText("已关注");
        } else {
            viewHolder.ivUserAttention.setBackgroundResource(R.drawable.qz_btn_bg);
            viewHolder.ivUserAttention.setTextColor(Color.WHITE);
            viewHolder.ivUserAttention.setText("关注");
        }

        viewHolder.ivUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is read from the entity at tap time, not at bind time, so a
                // successful toggle changes the next tap. E.g. isFollowed 1 sends "unfollow";
                // after success it becomes 0, and the next tap sends "follow".
                String action = "follow";
                if (user.getIsFollowed() == 1) {
                    action = "unfollow";
                }
                toggleFollow(action, viewHolder.ivUserAttention, user);

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserViewUtils.openUserCenter(context, user.getName());
            }
        });

    }

    /**
     * Only "unfollow" sends an unfollow request; any other action string, including "follow",
     * sends a follow. Each request is subscribed on Schedulers.io() and observed on the Android
     * main thread, so the callbacks below change views on the UI thread. The entity is passed in
     * so its isFollowed flag can be updated to match the server.
     */
    private void toggleFollow(String action, AppCompatCheckedTextView attentionView, SearchUserEntity user) {
        if ("unfollow".equals(action)) {
            FollowRepository.unfollow(user.getName(), null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FollowFriendEntity, Object>() {

                @Override
                public void onSuccess(FollowFriendEntity followEntity) {
                    // The entity and the button change only when the response is non-null and
                    // getData() is true; a false result leaves both unchanged and shows no
                    // message.
                    if (followEntity != null && followEntity.getData()) {
                        ToastUtils2.show(context, R.string.msg_unfollow_success);
                        user.setIsFollowed(0);
                        attentionView.setBackgroundResource(R.drawable.qz_btn_bg);
                        attentionView.setTextColor(Color.WHITE);
                        attentionView.setText("关注");
                    }
                }

                @Override
                public void onFail(@Nullable FailResponse<Object> error) {
                    // A null error shows nothing; otherwise the server's message is shown with the
                    // application context.
                    if (error == null) return;
                    ToastUtil.show(EVBaseNetworkClient.appContext, error.getMessage());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                // Other errors during an unfollow show no message and leave the button and the
                // entity unchanged.
                @Override
                public void onOtherError(@NonNull Throwable e) {

                }
            });
        } else {
            FollowRepository.follow(user.getName(), null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
                @Override
                public void onSuccess(FollowFriendEntity followEntity) {
                    if (followEntity != null && followEntity.getData()) {
                        // Setting isFollowed to 1 makes the next tap on this button send an
                        // unfollow.
                        user.setIsFollowed(1);
                        ToastUtils2.show(context, R.string.msg_follow_success);
                        // When the other user already follows back (isFans 1), the button takes
                        // the same grey style but the mutual-follow text. bindItem itself shows
                        // only the followed text, so a rebind replaces it.
                        if (user.getIsFans() == 1) {
                            attentionView.setBackgroundResource(R.drawable.qz_bg_search_focused);
                            attentionView.setTextColor(Color.parseColor("#666666"));
                            attentionView.setText("互关");
                        } else {
                            attentionView.setBackgroundResource(R.drawable.qz_bg_search_focused);
                            attentionView.setTextColor(Color.parseColor("#666666"));
                            attentionView.setText("已关注");
                        }
                    }
                }

                @Override
                public void onFail(@Nullable FailResponse<Object> error) {
                    // A null error shows nothing; otherwise the server's message is shown with the
                    // application context.
                    if (error == null) return;
                    ToastUtil.show(EVBaseNetworkClient.appContext, error.getMessage());
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                public void onOtherError(@NonNull Throwable e) {
                    // Errors outside the normal failure response show the follow-failed toast and
                    // leave the button unchanged.
                    ToastUtils2.show(context, R.string.msg_follow_failed);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that ViewHolder binds, or ButterKnife.bind in
        // initHolder fails.
        return R.layout.item_user_list_layout;
    }

}
