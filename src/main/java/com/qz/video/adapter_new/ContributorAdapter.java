/*
 * Adapter for a contributor rank that binds each ContributorListBean to a row with its index,
 * nickname, formatted value and avatar. Stealth users show a fixed mystery-man name and no avatar.
 * Each row has a spike button, shown only when buttons aren't hidden and the row isn't the
 * signed-in user's. Taps on the button and taps on the row go to separate optional listeners.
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
import com.brivatix.common.util.NumberUtils;
import com.lorvedor.module.livestudio.bean.message.ContributorListBean;
import com.qz.video.app.YZBApplication;
import com.rockingzoo.R;

import java.util.List;

/** Rows of an anchor's contributor rank: place, avatar, nickname, coins; a spike button to surpass the row's user. */
public class ContributorAdapter extends RecyclerView.Adapter<ContributorAdapter.Holder> {
    public interface OnSpikeClickListener {
        void onSpikeClick(ContributorListBean bean);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    /**
     * Held by reference and swapped as a whole by setData; it is not copied.
     */
    private List<ContributorListBean> list;
    /**
     * Starts true, so no spike buttons appear until setSpikeHidden(false) is called.
     */
    private boolean spikeHidden = true;
    private OnSpikeClickListener onSpikeClickListener;
    private OnItemClickListener onItemClickListener;

    public ContributorAdapter(Context context, List<ContributorListBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<ContributorListBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    /** Hides (or shows) the spike buttons; the caller's own row never has one. */
    public void setSpikeHidden(boolean hidden) {
        spikeHidden = hidden;
        // Every row is redrawn because the button's visibility depends on this flag.
        notifyDataSetChanged();
    }

    public void setOnSpikeClickListener(OnSpikeClickListener listener) {
        onSpikeClickListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the adapter's context rather than the parent's.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_contributor_rank, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ContributorListBean item = list.get(position);
        boolean stealth = item.getUser().getStealth();
        // The place comes from the bean's index, not from the list position.
        holder.rank.setText(String.valueOf(item.getIndex()));
        holder.nickname.setText(stealth ? context.getString(R.string.mystery_man) : item.getUser().getNickname());
        holder.value.setText(NumberUtils.formatNumber(item.getValue()));
        // Clearing the avatar for stealth rows drops any image that a reused holder still showed
        // or was loading.
        if (!stealth) Glide.with(context).load(item.getUser().getLogoUrl()).into(holder.avatar);
        else Glide.with(context).clear(holder.avatar);
        // The row is the user's own when the name, turned into a string, matches the signed-in
        // user's name. With no signed-in user, no row is the user's own.
        boolean mine = YZBApplication.getUserInfo() != null
                && String.valueOf(item.getUser().getName()).equals(YZBApplication.getUserInfo().getName());
        holder.spike.setVisibility(spikeHidden || mine ? View.GONE : View.VISIBLE);
        // Both listeners are set on every bind. The spike listener captures this bind's bean,
        // while the row listener reads the position at tap time, so it reports the row's current
        // place.
        holder.spike.setOnClickListener(v -> {
            if (onSpikeClickListener != null) onSpikeClickListener.onSpikeClick(item);
        });
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(holder.getBindingAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        /**
         * These child views are looked up once, when the holder is made.
         */
        final TextView rank, nickname, value, spike;
        final ImageView avatar;

        Holder(View view) {
            super(view);
            rank = view.findViewById(R.id.tv_rank);
            nickname = view.findViewById(R.id.tv_nickname);
            value = view.findViewById(R.id.tv_value);
            spike = view.findViewById(R.id.tv_spike);
            avatar = view.findViewById(R.id.iv_avatar);
        }
    }
}
