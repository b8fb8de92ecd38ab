/*
 * Shows package tools from the base adapter's mDataList as cells built and styled by
 * GiftPagerAdapter's cell and bind, with each tool's name and count as the text. A tap passes the
 * tool to the listener and then redraws the whole list, so the highlight shows whatever checked
 * state the listener left.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.qz.video.adapter.base_adapter.CommonBaseRVHolder;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter.base_adapter.ItemDelegate;
import com.qz.video.bean.gift.PackageToolEntity;

/** A list of package tool cells (name and count, highlighted while checked); a tap reports the tool. */
public class PackageToolLandscapeRvAdapter extends CommonBaseRvAdapter<PackageToolEntity> {
    private final PackageToolPagerAdapter.OnToolSelectedListener listener;

    public PackageToolLandscapeRvAdapter(Context context, PackageToolPagerAdapter.OnToolSelectedListener listener) {
        super(context);
        this.listener = listener;
    }

    @NonNull
    @Override
    public CommonBaseRVHolder<PackageToolEntity> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The empty ItemDelegate only fills the holder's constructor, while the view comes from
        // GiftPagerAdapter.cell and is bound below.
        return new CommonBaseRVHolder<>(GiftPagerAdapter.cell(context), new ItemDelegate<PackageToolEntity>() { });
    }

    @Override
    public void onBindViewHolder(@NonNull CommonBaseRVHolder<PackageToolEntity> holder, int position) {
        PackageToolEntity tool = mDataList.get(position);
        // A tool named Horn with number 3 reads "Horn x3".
        GiftPagerAdapter.bind((TextView) holder.itemView, tool.getTool_name() + " x" + tool.getNumber(), tool.isChecked());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToolSelected(tool);
            }
            // Runs after the listener so any check it set is drawn, and with no listener a tap
            // only redraws.
            notifyDataSetChanged();
        });
    }
}
