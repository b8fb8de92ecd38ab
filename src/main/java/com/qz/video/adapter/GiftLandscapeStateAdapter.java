/*
 * Shows gifts as text cells that GiftPagerAdapter's cell and bind build and style, one cell per
 * gift in the held list. The public constructor starts with an empty list and no listener, which
 * setData and setOnGiftSelectedListener fill in later. The package constructor lets
 * GiftPagerAdapter pass one page's sub-list and its own select method. A tap unchecks every other
 * gift in this adapter's list, redraws and then reports the tapped gift.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.view.GiftPagerView;
import com.talteren.network.bean.GiftsBean;

import java.util.ArrayList;
import java.util.List;

/** A flat list of gift cells (the landscape panel, and one page of GiftPagerAdapter); a tap checks the gift alone. */
public class GiftLandscapeStateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<GiftsBean> gifts;
    private GiftItemCallbacks.OnGiftSelectedListener listener;

    public GiftLandscapeStateAdapter(Context context, GiftPagerView pagerView, int loadType) {
        this(context, pagerView, loadType, new ArrayList<>(), null);
    }

    /**
     * gifts is kept by reference, and for a pager page it is a subList view, so checks set here
     * write into the pager's full list.
     */
    GiftLandscapeStateAdapter(Context context, GiftPagerView pagerView, int loadType, List<GiftsBean> gifts,
                              GiftItemCallbacks.OnGiftSelectedListener listener) {
        this.context = context;
        this.gifts = gifts;
        this.listener = listener;
    }

    public void setOnGiftSelectedListener(GiftItemCallbacks.OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<GiftsBean> gifts) {
        // A null list becomes empty, so getItemCount and the tap loop need no null check.
        this.gifts = gifts == null ? new ArrayList<>() : gifts;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(GiftPagerAdapter.cell(context)) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GiftsBean gift = gifts.get(position);
        // The text is the name over the cost: a gift named Rose costing 10 shows "Rose" above
        // "10".
        GiftPagerAdapter.bind((TextView) holder.itemView, gift.getName() + "\n" + gift.getCost(), gift.isCheck());
        holder.itemView.setOnClickListener(v -> {
            // Only this adapter's gifts are scanned, so gifts on other pages keep their check
            // unless the listener clears them, as GiftPagerAdapter.select does over the whole
            // list.
            for (GiftsBean g : gifts) {
                g.setCheck(g == gift);
            }
            notifyDataSetChanged();
            // The listener runs after the redraw is requested, when the gift is already checked.
            if (listener != null) {
                listener.onGiftSelected(gift);
            }
        });
    }

    @Override
    public int getItemCount() {
        return gifts.size();
    }
}
