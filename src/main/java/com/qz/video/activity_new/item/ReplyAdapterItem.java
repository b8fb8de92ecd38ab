/*
 * Renders one reply in a comment list. convert fills the avatar, nickname, time, text, author
 * badge and delete button from a ReplyEntity, and passes taps to an OnReplyActionListener set by
 * the host. onCreate must run before convert, because convert reaches every view through the
 * viewHolder field that onCreate fills. When a reply targets another user, the text gets a prefix
 * and highlightText colors that user's nickname.
 */
package com.qz.video.activity_new.item;

import android.content.Context;
import android.graphics.Rect;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvedor.module.livestudio.util.ActivityUtils;
import com.lorvedor.sdk.network.EVBaseNetworkClient;
import com.brivatix.common.util.ScreenUtils;
import com.talteren.bridge.utils.TimeUtils;
import com.talteren.network.bean.ReplyEntity;
import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.app.YZBApplication;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.view.CircleImageView;
import com.rockingzoo.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ReplyAdapterItem implements ItemDelegate<ReplyEntity> {
    /**
     * Assigned only in onCreate and read by convert and its click listeners, so it always refers
     * to the most recently bound row views.
     */
    ViewHolder viewHolder;
    private Context context;
    /**
     * Compared with the signed-in user's name to decide whether delete buttons show.
     * setCurrentUserName changes it.
     */
    private String currentUserName;
    private RecyclerView.ItemDecoration itemDecoration;

    public ReplyAdapterItem(Context context, String currentUserName) {
        this.context = context;
        this.currentUserName = currentUserName;
    }

    @Override
    public void onCreate(CommonBaseRVHolder<ReplyEntity> holder) {
        viewHolder = new ViewHolder(holder.itemView);
        // Pads every side of an item by 5 dp, converted to pixels with the network client's
        // context.
        itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dp2 = ScreenUtils.dp2px(EVBaseNetworkClient.context, 5);
                outRect.left = dp2;
                outRect.right = dp2;
                outRect.top = dp2;
                outRect.bottom = dp2;
            }
        };
    }

    @Override
    public void convert(CommonBaseRVHolder<ReplyEntity> holder, ReplyEntity data, int position) {
        // A null entry collapses the row and skips all binding.
        if (data == null) {
            holder.itemView.setVisibility(View.GONE);
            return;
        }
        // Restored because a reused row may have been hidden by an earlier null entry.
        holder.itemView.setVisibility(View.VISIBLE);
        ReplyEntity.UserInfoBean userInfo = data.getUserInfo();
        if (userInfo != null) {
            UserViewUtils.loadAvatar(holder.getContext(), userInfo.getLogoUrl(), viewHolder.ivUserLogo);
            viewHolder.tvUserName.setText(userInfo.getNickname());
        }

        viewHolder.ivUserLogo.setOnClickListener(v -> {
            // Does not open the user space without user info or while the hosting activity is finishing.
            if (userInfo == null || ActivityUtils.isActivityFinishing(holder.getContext())) return;
            UserViewUtils.openUserSpace(holder.getContext(), userInfo.getName());
        });

        viewHolder.tvTime.setText(TimeUtils.formatTimeAgo(context, data.getPublishTime()));

        String comment = data.getContent();
        String replyTo = data.getReplyTo();

        // Example: with replyTo "Ann" and content "hi", the text becomes the reply string followed
        // by "Ann:hi". Every literal occurrence of "Ann" in that line is colored reply_blue,
        // including any inside the content.
        if (!TextUtils.isEmpty(replyTo)) {
            comment = context.getResources().getString(R.string.reply) + replyTo + ":" + comment;
            // the nickname is matched literally, not as a regular expression
            SpannableString spannableString = highlightText(context.getResources().getColor(R.color.reply_blue), comment, Pattern.quote(replyTo));
            viewHolder.tvContent.setText(spannableString);
        } else {
            viewHolder.tvContent.setText(comment);
        }

        // Author replies show the trend_author badge, and overseas builds also set its background
        // to qz_btn_bg.
        if (data.getAuthor()) {
            if (BuildChannelFlags.isOverseasBuild()) {
                viewHolder.trend_author.setBackgroundResource(R.drawable.qz_btn_bg);
            }
            viewHolder.trend_author.setVisibility(View.VISIBLE);
        } else {
            viewHolder.trend_author.setVisibility(View.GONE);
        }

        // TextUtils.equals is also true when both names are null, so that case shows the delete
        // button too.
        if (TextUtils.equals(currentUserName, YZBApplication.getUserInfo().getName())) {
            viewHolder.author_delete.setVisibility(View.VISIBLE);
            viewHolder.author_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (replyListener != null) {
                        // getAdapterPosition is read at tap time, so the listener gets the row's
                        // current position rather than the one it was bound at.
                        replyListener.onDeleteReply(data.getCid(), holder.getAdapterPosition());
                    }
                }
            });
        } else {
            viewHolder.author_delete.setVisibility(View.GONE);
        }
        viewHolder.reply_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // User info is read again at tap time. Without it, or without a listener, the tap
                // does nothing.
                if (replyListener != null && data.getUserInfo() != null) {
                    replyListener.onReplyClick(data.getCid(), data.getUserInfo().getNickname(), data.getUserInfo().getName());
                }
            }
        });
    }

    /**
     * Colors every non-overlapping match of the regular expression object, so callers that want a
     * literal match must quote it. A bad pattern or any error during matching is printed, and the
     * text is returned with whatever spans were set before the error.
     */
    public static SpannableString highlightText(int color, String text, String object) {
        SpannableString spannableString = new SpannableString(text);
        try {
            Pattern pattern = Pattern.compile(object);
            Matcher matcher = pattern.matcher(spannableString);
            while (matcher.find()) {
                int start = matcher.start();
                int end = matcher.end();
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                spannableString.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return spannableString;
    }

    /**
     * Only rows bound after this call see the new name. Rows already shown keep their
     * delete-button state until they are rebound.
     */
    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_reply_layout;
    }


    /**
     * Null until setReplyListener is called. While it is null, delete and reply taps are ignored.
     */
    private OnReplyActionListener replyListener;

    public void setReplyListener(OnReplyActionListener replyListener) {
        this.replyListener = replyListener;
    }

    public interface OnReplyActionListener {
        void onDeleteReply(int reply_cid, int position);

        void onReplyClick(int reply_cid, String nickName, String userName);

    }

    /**
     * ButterKnife.bind fills these fields from the row view, so every id here must exist in
     * item_reply_layout.
     */
    static class ViewHolder {
        @BindView(R.id.reply_layout)
        LinearLayout reply_layout;
        @BindView(R.id.iv_user_logo)
        CircleImageView ivUserLogo;
        @BindView(R.id.tv_user_name)
        AppCompatTextView tvUserName;
        @BindView(R.id.tv_time_reply)
        AppCompatTextView tvTime;
        @BindView(R.id.tv_reply_comment)
        AppCompatTextView tvContent;
        @BindView(R.id.trend_author)
        TextView trend_author;
        @BindView(R.id.author_delete)
        TextView author_delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
