/*
 * Binds a list of short-video beans into RecyclerView rows inflated from sv_video_item, each
 * showing a cover image, a nickname, a like count and, for paid items, a flag and a price. The
 * owner supplies the list with setBeans and an optional OnItemClickListener. onBindViewHolder
 * fills one holder per position and routes a tap on that row through dispatchItemClick to the
 * listener. A null list counts as empty, and a null entry is shown as a blank row.
 */
package com.dorvilio.video.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.dorvilio.video.bean.ShortVideoListBean;

import app.video.res.R;

import java.util.List;

public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Optional; while null, taps on rows are ignored.
     */
    OnItemClickListener itemClickListener;
    /**
     * Stored exactly as passed to setBeans; null means no rows.
     */
    List<ShortVideoListBean> beans;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private static class ShortVideoViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView nickname;
        TextView likeCount;
        TextView paidFlag;
        TextView priceText;
        public ShortVideoViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.image);
            nickname = itemView.findViewById(R.id.name);
            likeCount = itemView.findViewById(R.id.praise);
            paidFlag = itemView.findViewById(R.id.pay_flag);
            priceText = itemView.findViewById(R.id.pay_much);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder1, @SuppressLint("RecyclerView") final int position) {
        // The lambda reports the position captured at bind time, so it matches the list only until
        // the row is bound again after a change.
        holder1.itemView.setOnClickListener(v -> {
            int pos = position;
            dispatchItemClick(pos, v);
        });
        // The cast holds because onCreateViewHolder only ever creates ShortVideoViewHolder.
        final ShortVideoViewHolder holder = (ShortVideoViewHolder) holder1;
        ShortVideoListBean bean = beans.get(position);
        // Views are recycled, so a null entry must reset every field; otherwise the row would keep
        // the text and image of whatever item last used it.
        if(bean == null) {
            holder.paidFlag.setVisibility(View.GONE);
            holder.priceText.setVisibility(View.GONE);
            holder.priceText.setText("");
            holder.nickname.setText("");
            holder.likeCount.setText("");
            // Clearing the Glide request first stops a load started for an earlier item from
            // landing in this view after it has been blanked.
            Glide.with(holder.cover.getContext()).clear(holder.cover);
            holder.cover.setImageDrawable(null);
            return;
        }
        // Permission value 2 marks a paid item, and only then are the flag and price shown; for
        // example, price 10 renders as "10金币". Any other value hides both.
        holder.paidFlag.setVisibility(bean.getPermission() == 2?View.VISIBLE:View.GONE);
        holder.priceText.setVisibility(bean.getPermission() == 2?View.VISIBLE:View.GONE);
        holder.priceText.setText(bean.getPrice() + "金币");

        // A null or empty thumbnail URL skips loading: the pending request is cleared and the
        // default head image is set directly.
        if(!TextUtils.isEmpty(bean.getThumb())) {
            ((RequestBuilder) Glide.with(holder.cover.getContext())
                    .load(bean.getThumb())
                    .placeholder(R.drawable.zj_head_n_img))
                    .into(holder.cover);
        } else {
            Glide.with(holder.cover.getContext()).clear(holder.cover);
            holder.cover.setImageResource(R.drawable.zj_head_n_img);
        }
        holder.nickname.setText(bean.getNickname());
        // Concatenating with an empty string turns the count into text for setText.
        holder.likeCount.setText(""+bean.getLikeCount());
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, the parent supplies layout params but the RecyclerView attaches
        // the row itself.
        return new ShortVideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.sv_video_item, parent, false));
    }

    private void dispatchItemClick(int position, View itemView) {
        if(itemClickListener != null){
            itemClickListener.onItemClick(position);
        }
    }

    public void setBeans(List<ShortVideoListBean> beans) {
        this.beans = beans;
    }

    @Override
    public int getItemCount() {
        return beans == null?0:beans.size();
    }


    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
