/*
 * Binds a fan-group list into one shared layout with a title and a detail line, choosing the text
 * by each entry's data type. The adapter keeps the caller's list itself, so the caller changes
 * that list and then notifies the adapter.
 */
package com.qz.video.adapter_new;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.bean.MineFansGroupEntity;
import com.rockingzoo.R;

import java.util.List;

/**
 * Rows of the fan-group lists, by {@link MineFansGroupEntity#getDataType()}: 1 the own group's header (name,
 * month rank and experience, member count), 2 a group or member (nickname, group name, level), 3 "no members yet".
 * The list is used by reference.
 */
public class FansGroupRvAdapter extends RecyclerView.Adapter<FansGroupRvAdapter.Holder> {
    private final Context context;
    private final List<MineFansGroupEntity> list;

    public FansGroupRvAdapter(Context context, List<MineFansGroupEntity> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_fans_group, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MineFansGroupEntity item = list.get(position);
        // Any data type other than 1 or 3, not only 2, falls to the last branch.
        if (item.getDataType() == 1) {
            holder.title.setText(item.getGroupName());
            holder.detail.setText(context.getString(R.string.fans_group_header, item.getMonthRank(), item.getExpOfMonth(), item.getMemberCount()));
        } else if (item.getDataType() == 3) {
            holder.title.setText(R.string.empty_fans);
            // The detail is cleared because a recycled holder would otherwise keep the previous
            // row's text.
            holder.detail.setText("");
        } else {
            // A missing nickname falls back to the user's name.
            holder.title.setText(item.getNickname() != null ? item.getNickname() : item.getName());
            holder.detail.setText(context.getString(R.string.fans_group_row, item.getGroupName(), item.getLevel()));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder, so binding does no view searches.
         */
        final TextView title, detail;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            detail = view.findViewById(R.id.tv_detail);
        }
    }
}
