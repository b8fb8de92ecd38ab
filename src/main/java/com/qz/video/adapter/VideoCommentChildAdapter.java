/*
 * Binds one reply comment to a row in a multitype list. onCreateViewHolder inflates the row, and
 * ChildViewHolder looks up its views once. onBindViewHolder then refills those views from the bean
 * each time the row is shown. Taps on the like count go out through the listener set with
 * setOnItemClickListener, as the row's current adapter position.
 */
package com.qz.video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.bridge.utils.TimeUtils;
import com.qz.video.bean.VideoCommentChildBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.rockingzoo.R;

import me.drakeet.multitype.ItemViewBinder;

public class VideoCommentChildAdapter extends ItemViewBinder<VideoCommentChildBean, VideoCommentChildAdapter.ChildViewHolder> {

    @Override
    public void onBindViewHolder(final ChildViewHolder holder, VideoCommentChildBean bean) {
        holder.contentText.setText(bean.getContent());
        Glide.with(holder.avatarView)
                .load(bean.getLogo())
                .into(holder.avatarView);

        // Concatenating with an empty string turns the int count into text; a bare int passed to
        // setText would be read as a string resource id instead.
        holder.praiseText.setText("" + bean.getLikeCount());
        holder.nameText.setText(bean.getNickname());
        // The selected state lets the like view's drawable or color show whether the current user
        // has liked this reply.
        holder.praiseText.setSelected(bean.isLiked());
        holder.authorText.setVisibility(bean.isAnchor() ? View.VISIBLE : View.GONE);
        holder.timeText.setText(TimeUtils.formatTimeAgoFromString(holder.timeText.getContext(), bean.getCommentTime()));
        // A new listener is set on every bind, replacing the one left from the row's previous
        // item. The position is read at click time through getAdapterPosition, so it follows later
        // inserts and removals, and it can be RecyclerView.NO_POSITION while the row is being
        // removed.
        holder.praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public ChildViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new ChildViewHolder(layoutInflater.inflate(R.layout.yizhibo_short_video_comment_child_item, viewGroup, false));
    }

    static class ChildViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView contentText;
        TextView praiseText;
        TextView authorText;
        TextView timeText;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.content);
            praiseText = (TextView) itemView.findViewById(R.id.comment_praise);
            avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);
            authorText = itemView.findViewById(R.id.author);
            timeText = itemView.findViewById(R.id.time);
            authorText = itemView.findViewById(R.id.author);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public  interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Stays null until setOnItemClickListener is called; the click handler checks for null, so
     * taps before then do nothing.
     */
    OnItemClickListener listener;
}
