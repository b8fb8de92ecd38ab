/*
 * Binds a list of AttentionEntity records into recommendation cards, each with an avatar, a
 * nickname, a live badge and a follow button. The Context comes from the parent in
 * onCreateViewHolder and is then reused by onBindViewHolder for image loading and colours, so
 * binding relies on RecyclerView creating a holder before it binds one. Taps on the follow button
 * and on the avatar pass the bound entity to the two listeners given to the constructor. When
 * BuildChannelFlags reports the green theme, the card uses a second live-badge view and different
 * backgrounds and text colour.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.talteren.network.bean.AttentionEntity;
import com.qz.video.utils.BuildChannelFlags;
import com.qz.video.utils.UserViewUtils;
import com.qz.video.view.CircleImageView;
import com.rockingzoo.R;

import common.view.base.listener.AttentionClickListener;

import java.util.List;

public class RecommendAttentionFootheelsAdapter extends RecyclerView.Adapter<RecommendAttentionFootheelsAdapter.ViewHolder> {

    /**
     * Null until the first onCreateViewHolder call fills it from the parent view group.
     */
    private Context context;
    private List<AttentionEntity> attentionList;
    private AttentionClickListener attentionListener;
    private PhotoClickListener photoListener;

    public RecommendAttentionFootheelsAdapter(List<AttentionEntity> beans, AttentionClickListener listener,PhotoClickListener photoListener) {
        this.attentionList = beans;
        this.attentionListener = listener;
        this.photoListener = photoListener;
    }

    @Override
    public int getItemCount() {
        // The list is held as the caller passed it, so the caller's later changes show here once
        // the adapter is notified.
        return attentionList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final AttentionEntity attention = attentionList.get(position);
        UserViewUtils.loadAvatar(context, attention.getLogourl(), holder.photoView);
        holder.nameView.setText(attention.getNickname());
        // The badge shows only when a living record exists with status 1 and permission 7 or 0. In
        // every other case both badge views are hidden, so a recycled row doesn't keep a badge
        // from an earlier item.
        if (attention.getLiving() != null && attention.getLiving().getStatus() == 1 &&
                (attention.getLiving().getPermission() == 7 || attention.getLiving().getPermission() == 0)) {
            // The green theme uses livingFlagYs with its own drawable; other themes use
            // livingFlag.
            if (BuildChannelFlags.isGreenTheme()) {
                holder.livingFlagYs.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.ic_attention_living)
                        .into(holder.livingFlagYs);
            } else {
                holder.livingFlag.setVisibility(View.VISIBLE);
                Glide.with(context).load(R.drawable.icon_recommend_living).
                        into(holder.livingFlag);
            }

        } else {
            holder.livingFlag.setVisibility(View.GONE);
            holder.livingFlagYs.setVisibility(View.GONE);
        }

        // The handler captures this position's entity, so each rebind replaces it with a handler
        // for the new item.
        holder.attentionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attentionListener.onAttentionClick(attention);
            }
        });

        holder.photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // photoListener may be null, and then avatar taps do nothing.
                if (photoListener != null) {
                    photoListener.onPhotoClick(attention);
                }

            }
        });


        // Green-theme styling is set again on every bind. In other themes the layout's own
        // backgrounds and colours stay in place.
        if (BuildChannelFlags.isGreenTheme()) {
            holder.parentLayout.setBackgroundResource(R.drawable.shape_white_5dp_bg);
            holder.attentionButton.setBackgroundResource(R.drawable.btn_attention_green_ys);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.color_3));
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommend_footheels, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Holds the views found once per inflated row, so binding doesn't search the layout again.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        CircleImageView photoView;
        AppCompatImageView livingFlag;

        AppCompatImageView livingFlagYs;
        AppCompatTextView nameView;
        AppCompatTextView attentionButton;
        LinearLayout parentLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.ll_recommend_parent);
            attentionButton = itemView.findViewById(R.id.recommend_attention);
            photoView = itemView.findViewById(R.id.recommend_photo);
            nameView = itemView.findViewById(R.id.recommend_name);
            livingFlag = itemView.findViewById(R.id.icon_living_flag);
            livingFlagYs = itemView.findViewById(R.id.icon_living_flag_ys);
        }
    }
}
