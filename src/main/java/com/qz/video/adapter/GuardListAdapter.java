/*
 * Lists GuardEntity rows in item_fans_group, each with a name line and a role line. The list is
 * used by reference and read on every bind, so the caller must notify the adapter after changing
 * it. Each bind picks the shown name and the role text from the entry's fields.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.bean.guard.GuardListEntityArray;
import com.rockingzoo.R;

import core.video.base.callback.ValueCallback;

import java.util.List;

/** Rows of an anchor's guards (type 1) or room managers (type 2): nickname and role. */
public class GuardListAdapter extends RecyclerView.Adapter<GuardListAdapter.Holder> {
    private final Context context;
    /**
     * Not copied, so the caller's later changes appear after a notify.
     */
    private final List<GuardListEntityArray.GuardEntity> list;

    /** anchorMode and managerCallback (new manager count, -1 reload) serve the anchor's manager actions, which these rows don't offer. */
    public GuardListAdapter(Context context, List<GuardListEntityArray.GuardEntity> list, boolean anchorMode, ValueCallback<Integer> managerCallback) {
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
        GuardListEntityArray.GuardEntity item = list.get(position);
        // The nickname is used whenever it is non-null, even when empty, and only a null nickname
        // falls back to name.
        holder.title.setText(item.getNickname() != null ? item.getNickname() : item.getName());
        // Only type 2 gets the manager label, so type 1 and any other value show the guard role.
        holder.detail.setText(item.getType() == 2 ? R.string.guard_role_manager : R.string.guard_role_guard);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the two text views once, so binding does not search the view each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, detail;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_title);
            detail = view.findViewById(R.id.tv_detail);
        }
    }
}
