/*
 * Shows the fan-group rank from a private copy of the entries: the constructor and updateData copy
 * what they are given, so later changes to the caller's list show only after updateData. Each bind
 * fills the texts, loads the avatar with Glide and sets a click handler. That handler reports the
 * anchor's name to a listener that may be set at any time.
 */
package com.qz.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.qz.video.bean.FansRankEntity;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.List;

/** Rows of the fan-group rank: rank, anchor avatar and nickname, group name and experience; a tap opens the anchor. */
public class FansRankAdapter extends RecyclerView.Adapter<FansRankAdapter.Holder> {
    public interface OnUserClickListener {
        void onUserClick(String name);
    }

    private final Context context;
    /**
     * Owned by the adapter and filled only by copying, never by keeping the caller's list.
     */
    private final List<FansRankEntity> list = new ArrayList<>();
    private OnUserClickListener onUserClickListener;

    public FansRankAdapter(Context context, List<FansRankEntity> list) {
        this.context = context;
        this.list.addAll(list);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        onUserClickListener = listener;
    }

    /**
     * Replaces the whole content and redraws every row; an empty list leaves no rows.
     */
    public void updateData(List<FansRankEntity> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_fans_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        FansRankEntity item = list.get(position);
        // Rank and experience are turned into strings because an int given to setText would be
        // read as a string resource id.
        holder.rank.setText(String.valueOf(item.getRank()));
        holder.nickname.setText(item.getNickname());
        holder.groupName.setText(item.getGroupName());
        holder.exp.setText(String.valueOf(item.getExp()));
        // Glide cancels an earlier load into this recycled view before starting the new one, so a
        // reused row does not end up with the previous avatar.
        Glide.with(context).load(item.getLogoUrl()).into(holder.avatar);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read at tap time and a null one ignores the tap; the value passed is
            // the name, not the shown nickname.
            if (onUserClickListener != null) onUserClickListener.onUserClick(item.getName());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView rank, nickname, groupName, exp;
        final ImageView avatar;

        Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.tv_rank);
            nickname = view.findViewById(R.id.tv_nickname);
            groupName = view.findViewById(R.id.tv_group_name);
            exp = view.findViewById(R.id.tv_exp);
            avatar = view.findViewById(R.id.iv_avatar);
        }
    }
}
