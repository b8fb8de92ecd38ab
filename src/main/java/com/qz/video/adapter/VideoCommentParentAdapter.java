/*
 * Binds one top-level comment to a row in a multitype list, the same way the reply rows are bound:
 * ParentViewHolder looks up the views once and each bind refills them from the bean. Two separate
 * callbacks leave the row. A tap anywhere on the row sends the bean and its position to
 * itemClickListener, and a tap on the like count sends only the position to likeListener. Either
 * listener may be unset, and its taps are then ignored.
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
import com.qz.video.bean.VideoCommentParentBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.rockingzoo.R;

import me.drakeet.multitype.ItemViewBinder;

public class VideoCommentParentAdapter extends ItemViewBinder<VideoCommentParentBean, VideoCommentParentAdapter.ParentViewHolder> {
    /**
     * Public, and also set through setLikeListener; while it is null, like taps do nothing.
     */
    public OnLikeListener likeListener;


    @Override
    public void onBindViewHolder(final ParentViewHolder holder, final VideoCommentParentBean item) {
        holder.contentText.setText(item.getContent());
        Glide.with(holder.avatarView)
                .load(item.getLogo())
                .into(holder.avatarView);

        // The empty-string concatenation makes the count into text; setText with a bare int would
        // look it up as a string resource.
        holder.praiseText.setText("" + item.getLikeCount());
        holder.nameText.setText(item.getNickname());
        holder.authorText.setVisibility(item.isAnchor() ? View.VISIBLE : View.GONE);
        holder.praiseText.setSelected(item.isLiked());
        holder.timeText.setText(TimeUtils.formatTimeAgoFromString(holder.timeText.getContext(), item.getCommentTime()));
        // The bean is captured from this bind, but the position is read at click time from
        // getAdapterPosition, so it tracks the row's current slot after the list shifts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item,holder.getAdapterPosition());
                }

            }
        });
        // The like view is a clickable child of the row, so a tap on it is handled here and does
        // not also reach the row's click listener above.
        holder.praiseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (likeListener != null) {
                    likeListener.onLike(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public ParentViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return new ParentViewHolder(layoutInflater.inflate(R.layout.yizhibo_short_video_comment_parent_item, viewGroup, false));
    }

    static class ParentViewHolder extends RecyclerView.ViewHolder {
        CircleImageView avatarView;
        TextView nameText;
        TextView contentText;
        TextView praiseText;
        TextView timeText;
        TextView authorText;

        public ParentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.content);
            praiseText = (TextView) itemView.findViewById(R.id.comment_praise);
            avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
            nameText = (TextView) itemView.findViewById(R.id.name);
            authorText = itemView.findViewById(R.id.author);
            timeText = itemView.findViewById(R.id.time);

        }
    }

    public OnItemClickListener itemClickListener;
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface OnLikeListener{
        void onLike(int position);
    }

    public interface OnItemClickListener{
        void onItemClick(VideoCommentParentBean bean, int position);
    }

}
