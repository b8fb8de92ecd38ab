/*
 * Shows one user in a people list and handles follow, profile, live-room and chat taps. The
 * itemType given at construction picks what convert applies: 1 hides the follow button and turns
 * row taps into a chat, 3 shows the distance, 4 shows the level, and 2, 5 and 6 can show a
 * mutual-follow label. onCreate must run before convert, because every view is reached through the
 * viewHolder field. Follow taps go to followOrUnfollow, which updates the entity's followed flag
 * on success so the next tap sends the opposite request.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.lorvedor.sdk.network.session.UserSession;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.brivatix.common.util.ToastUtil;
import com.talteren.bridge.view.BeatHeaderView;
import com.talteren.network.bean.UserEntity;
import com.talteren.network.repository.FollowRepository;
import com.talteren.network.response.FollowFriendEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.chat_new.ChatUtil;
import com.qz.video.utils.ToastUtils2;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;
import com.obtavo.app_base.lifecycle.ActivityStack;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class UserAdapterItem implements ItemDelegate<UserEntity> {
    private Context context;
    /**
     * Read by convert's switch, the row tap and the follow success callback. Values outside 1 to 6
     * get only the common binding.
     */
    private int itemType;
    /**
     * Replaced by each onCreate. convert and its listeners use whichever holder it points to when
     * they run.
     */
    ViewHolder viewHolder = null;

    public UserAdapterItem(Context context, int itemType) {
        this.context = context;
        this.itemType = itemType;
    }

    @Override
    public void onCreate(CommonBaseRVHolder<UserEntity> holder) {
        viewHolder = new ViewHolder(holder.itemView);
    }

    @Override
    public void convert(CommonBaseRVHolder<UserEntity> holder, UserEntity entity, int position) {
        viewHolder.headerView.setHeader(entity.getLogourl());
        ///直播处理
        viewHolder.headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Permission is only compared with 10. A user with live info and any other
                // permission opens the live room in the activity on top of ActivityStack; everyone
                // else opens their user space.
                if (entity.getLiveInfo() != null && entity.getLiveInfo().getPermission() != 10) {
                    LiveStudioManager.openLiveRoom(ActivityStack.getInstance().getCurrentAppCompatActivity(), entity.getName());
                } else {
                    UserViewUtils.openUserSpace(context, entity.getName());
                }
            }
        });
        String noteNameOrNickname = UserViewUtils.getDisplayName(context, entity.getName(), entity.getNickname());
        viewHolder.tvUserName.setText(noteNameOrNickname);
        UserViewUtils.setSexAge(viewHolder.tvUserSex, entity.getGender(), entity.getBirthday());
        viewHolder.tvUserSign.setText(entity.getSignature());
        // Sets the base label from the followed flag. The switch below may replace it for types 2,
        // 5 and 6.
        if (entity.getFollowed() == 1) {
            viewHolder.ivUserAttention.setChecked(true);
            viewHolder.ivUserAttention.setText("已关注");
        } else {
            viewHolder.ivUserAttention.setChecked(false);
            viewHolder.ivUserAttention.setText("关注");
        }
        //正在直播
        if (entity.getLiveInfo() != null && entity.getLiveInfo().getPermission() != 10) {
            viewHolder.headerView.setLabel(Color.parseColor("#7FB8FF"), "直播");
        } else {
            viewHolder.headerView.setLabel(0, null);
        }
        switch (itemType) {
            case 1: //message
                viewHolder.ivUserAttention.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.tvUserLevel.setVisibility(View.VISIBLE);
                break;
            case 5:
            case 6:
            case 2:
                // Followed users who also follow back (faned 1) get the mutual label. Unfollowed
                // users keep the plain label set above.
                if (entity.getFollowed() == 1) { // 已经关注
                    if (entity.getFaned() == 1) {
                        viewHolder.ivUserAttention.setChecked(true);
                        viewHolder.ivUserAttention.setText("相互关注");
                    } else {
                        viewHolder.ivUserAttention.setChecked(true);
                        viewHolder.ivUserAttention.setText("已关注");
                    }
                }
                break;
            case 3:
                viewHolder.tvUserDistance.setVisibility(View.VISIBLE);
                viewHolder.tvUserLevel.setVisibility(View.GONE);
                // Distances of 1000 or more are shown in kilometres with one decimal, e.g. 1500 →
                // 1500 / 1000f = 1.5 → "1.5km". Smaller values are shown as they are, followed by
                // "m".
                if (entity.getDistance() >= 1000) {
                    String sceneDis = String.format("%.1f", entity.getDistance() / 1000f);
                    viewHolder.tvUserDistance.setText(sceneDis + "km");
                } else {
                    viewHolder.tvUserDistance.setText(entity.getDistance() + "m");
                }
                break;
        }

        viewHolder.ivUserAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action is chosen at tap time from the entity's followed flag. The success
                // callbacks update that flag, so taps alternate between follow and unfollow as
                // requests succeed.
                String action = entity.getFollowed() == 1 ? "unfollow" : "follow";
                followOrUnfollow(action, viewHolder.ivUserAttention, entity);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Message lists open a chat and ignore entries without a name. Other types open
                // the user space.
                if (itemType == 1) {
                    UserEntity user = entity;
                    if (user == null || TextUtils.isEmpty(user.getName())) return;
                    ChatUtil.openChatRoomByNumber(context, entity.getName());
                } else {
                    UserViewUtils.openUserSpace(context, entity.getName());
                }
            }
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_list_layout;
    }

    /**
     * Sends a follow or unfollow request for userBean and, on success, updates both the entity and
     * the given button. Appending "" turns a null name into the text "null" before it is compared
     * with the session user, so no request is sent for the signed-in user. Any action other than
     * "follow" or "unfollow" does nothing.
     */
    private void followOrUnfollow(String action, AppCompatCheckedTextView checkedTextView, UserEntity userBean) {
        if (!(userBean.getName() + "").equals(UserSession.Accessor.getUserName())) {
            if ("follow".equals(action)) {
                // subscribeOn(io) runs the request off the main thread, and observeOn(mainThread)
                // returns the callbacks that touch the button to the main thread.
                FollowRepository.follow(userBean.getName(),null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<FollowFriendEntity, Object>() {

                            @Override
                            public void onSuccess(FollowFriendEntity data) {
                                // Success needs a non-null response whose data flag is true.
                                // Otherwise nothing changes and no toast appears.
                                if (data != null && data.getData()) {
                                    // Posts event code 38 to EventBus subscribers. The unfollow
                                    // path posts nothing.
                                    EventBus.getDefault().post(new EventBusMessage(38));
                                    userBean.setFollowed(1);
                                    ToastUtils2.showToastRes(context, R.string.msg_follow_success);
                                    // Uses the same types as convert for the mutual label, so the
                                    // button matches what a later rebind would show.
                                    if (userBean.getFaned() == 1 && (itemType == 5 || itemType == 2 || itemType == 6)) {//互相关注
                                        checkedTextView.setChecked(true);
                                        checkedTextView.setText("相互关注");

                                    } else {
                                        checkedTextView.setChecked(true);
                                        checkedTextView.setText("已关注");

                                    }
                                }
                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> failResponse) {
                                if (failResponse == null) return;
                                String errorCode = failResponse.getCode();
                                // Known error codes map to string resources. Any other failure
                                // shows the raw error code as the toast text.
                                if ("E_USER_FOLLOW_SELF".equals(errorCode)) {
                                    ToastUtils2.showToastRes(context, R.string.msg_is_yourself);
                                } else if ("E_USER_NOT_EXISTS".equals(errorCode)) {
                                    ToastUtils2.showToastRes(context, R.string.user_not_exists);
                                } else {
                                    ToastUtils2.showToast(context, errorCode);
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            // Errors reported here are dropped without any feedback.
                            @Override
                            public void onOtherError(@NonNull Throwable e) {
                            }
                        });


            } else if ("unfollow".equals(action)) {
                FollowRepository.unfollow(userBean.getName(),null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new ResponseObserver<FollowFriendEntity, Object>() {
                            @Override
                            public void onSuccess(FollowFriendEntity data) {
                                if (data != null && data.getData()) {
                                    ToastUtils2.showToastRes(context, R.string.msg_unfollow_success);
                                    // Resetting followed to 0 makes the next tap send a follow
                                    // request.
                                    userBean.setFollowed(0);
                                    checkedTextView.setChecked(false);
                                    checkedTextView.setText("关注");
                                }
                            }

                            @Override
                            public void onFail(@Nullable FailResponse<Object> failResponse) {
                                if (failResponse == null) return;
                                // Unlike the follow path, an unknown failure shows failResponse's
                                // message rather than its code.
                                String message = failResponse.getMessage();
                                if ("E_USER_FOLLOW_SELF".equals(failResponse.getCode())) {
                                    ToastUtils2.showToastRes(context, R.string.msg_is_yourself);
                                } else if ("E_USER_NOT_EXISTS".equals(failResponse.getCode())) {
                                    ToastUtils2.showToastRes(context, R.string.user_not_exists);
                                } else {
                                    ToastUtils2.showToast(context, message);
                                }
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                            }

                            @Override
                            public void onOtherError(@NonNull Throwable e) {
                            }
                        });
            }
        } else {
            // Reached when the target's name equals the signed-in user's name. It shows a fixed
            // toast and sends no request.
            ToastUtil.show(EVBaseNetworkClient.context, "不能关注自己");
        }
    }

    /**
     * Bound by ButterKnife in the constructor; color comes from a color resource rather than a
     * view.
     */
    static class ViewHolder {
        @BindView(R.id.beat_view)
        BeatHeaderView headerView;
        @BindColor(R.color.notice_subcribe_text_color_selector_footheels)
        int color;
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

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
