/*
 * Shows each GuardPrivilegeEntity as one TextView built in code, with the entity's string resource
 * as its text and its icon resource drawn above the text. The list is used by reference, so rows
 * follow the caller's list after a notify. Cells are sized to their content, which suits a
 * horizontal strip.
 */
package com.qz.video.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.bean.guard.GuardPrivilegeEntity;

import java.util.List;

/** Horizontal strip of guard or fan-group privileges: icon above its text. */
public class GuardPrivilegeAdapter extends RecyclerView.Adapter<GuardPrivilegeAdapter.Holder> {
    private final Activity activity;
    private final List<GuardPrivilegeEntity> list;
    private final boolean isGuard;
    private int guardType;

    public GuardPrivilegeAdapter(Activity activity, List<GuardPrivilegeEntity> list, boolean isGuard) {
        this.activity = activity;
        this.list = list;
        this.isGuard = isGuard;
    }

    /** The guard tier (1..3) the privileges are shown for. */
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No layout file is used, and WRAP_CONTENT both ways lets each cell be as wide as its own
        // text.
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        GuardPrivilegeEntity item = list.get(position);
        // getStringRes must return a valid string id, because setText(int) throws on an unknown
        // resource.
        holder.text.setText(item.getStringRes());
        // The icon takes the top slot (left, top, right, bottom order), so it sits above the text,
        // and a 0 id leaves a slot empty.
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, item.getIconRes(), 0, 0);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        /**
         * The holder's view is the TextView itself, so text and itemView are the same object.
         */
        Holder(TextView view) {
            super(view);
            text = view;
        }
    }
}
