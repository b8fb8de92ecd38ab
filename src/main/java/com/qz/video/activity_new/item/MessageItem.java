/*
 * Renders one message row with an avatar, a date and time, and content text. onViewHolderCreated
 * caches the three views in fields and bindData writes to those fields, so bindData depends on
 * that call having run. The linkable flag is passed to TextLinkUtils for both link detection and
 * styling.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteren.bridge.utils.TimeUtils;
import com.talteren.network.bean.UserEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.utils.TextLinkUtils;
import com.qz.video.utils.UserViewUtils;
import com.rockingzoo.R;

public class MessageItem implements ItemDelegate<UserEntity> {

    private Context context;
    ImageView logoView;
    TextView contentView;
    TextView timeView;

    private boolean linkable;

    public MessageItem(Context context, boolean linkable) {
        this.context = context;
        this.linkable = linkable;
    }

    @Override
    public void onViewHolderCreated(CommonBaseRVHolder<UserEntity> holder) {
        // These fields hold the views of the holder passed here; bindData does not look them up
        // again.
        logoView = (ImageView) holder.getView(R.id.user_logo_iv);

        contentView = (TextView) holder.getView(R.id.msg_content_tv);
        timeView = (TextView) holder.getView(R.id.msg_date_time_tv);
    }

    @Override
    public void bindData(CommonBaseRVHolder<UserEntity> holder, UserEntity model, int position) {

        UserViewUtils.loadAvatar(context, model.getLogourl(), logoView);
        // Formats the entry time as month/day hour:minute, for example "03/07 14:05".
        String time = TimeUtils.convertDateFormat(model.getTime(), "MM/dd HH:mm");
        timeView.setText(time);

        String content = model.getContent();
        if (TextUtils.isEmpty(content)) {
            // Empty or null content clears the text, so a recycled row does not show an earlier
            // message.
            contentView.setText("");
        } else {
            CharSequence message = TextLinkUtils.linkify(context, content, linkable);
            message = TextLinkUtils.applyLinkStyle(context, message, linkable);
            // LinkMovementMethod is installed only for Spannable results, since only those can
            // carry clickable spans. Plain text is set without it.
            if (TextUtils.isEmpty(message) || !(message instanceof Spannable)) {
                contentView.setText(message);
            } else {
                contentView.setMovementMethod(LinkMovementMethod.getInstance());
                contentView.setText(message);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message1;
    }
}
