/*
 * Splits one gift list into ViewPager pages of PAGE_SIZE gifts. Each page is a 4-column
 * RecyclerView backed by a GiftLandscapeStateAdapter over a subList of that list. Every page sends
 * its taps to select, which checks only the tapped gift across the whole list, rebuilds all pages
 * and reports the gift. getItemPosition answers POSITION_NONE, so notifyDataSetChanged drops and
 * recreates every page. currentPage is only stored for callers, and the adapter does not move the
 * pager.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qz.video.view.GiftPagerView;
import com.talteren.network.bean.GiftsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The gift pages of GiftPagerView: eight gifts a page in a 4-column grid. A tap checks that gift
 * alone and reports it to the listener; the current page is remembered across tab switches.
 */
public class GiftPagerAdapter extends PagerAdapter {
    /**
     * Also used by PackageToolPagerAdapter, so both panels page the same way.
     */
    static final int PAGE_SIZE = 8;

    private final Context context;
    private final GiftPagerView pagerView;
    private final int loadType;
    /**
     * Never null, because setData swaps a null list for an empty one.
     */
    private List<GiftsBean> gifts = new ArrayList<>();
    private GiftItemCallbacks.OnGiftSelectedListener listener;
    private int currentPage;

    public GiftPagerAdapter(Context context, GiftPagerView pagerView, int loadType) {
        this.context = context;
        this.pagerView = pagerView;
        this.loadType = loadType;
    }

    public void setOnGiftSelectedListener(GiftItemCallbacks.OnGiftSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<GiftsBean> gifts) {
        this.gifts = gifts == null ? new ArrayList<>() : gifts;
        notifyDataSetChanged();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public int getCount() {
        // This is ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, 16 give 2, and 0 give 0.
        return (gifts.size() + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page counts as changed, so after notifyDataSetChanged no page keeps an old
        // sub-list or old check highlights.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object from instantiateItem is the page's RecyclerView itself.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, 4));
        // Page 2 starts at index 16, and Math.min cuts the last page short: with 20 gifts it holds
        // indexes 16 to 19.
        int from = position * PAGE_SIZE;
        page.setAdapter(new GiftLandscapeStateAdapter(context, pagerView, loadType,
                gifts.subList(from, Math.min(from + PAGE_SIZE, gifts.size())), this::select));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Gifts are compared by reference, so an equal but different object never stays checked.
     */
    private void select(GiftsBean gift) {
        for (GiftsBean g : gifts) {
            g.setCheck(g == gift);
        }
        // Rebuilds every page, including the tapped one, so highlights on all pages agree.
        notifyDataSetChanged();
        if (listener != null) {
            listener.onGiftSelected(gift);
        }
    }

    /** One grid cell: name and price, highlighted while checked. */
    static TextView cell(Context context) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextColor(Color.WHITE);
        // Padding values are raw pixels, not dp.
        cell.setPadding(4, 16, 4, 16);
        return cell;
    }

    static void bind(TextView cell, String text, boolean checked) {
        cell.setText(text);
        // A checked cell gets a solid purple background, and an unchecked one gets none.
        cell.setBackgroundColor(checked ? 0xFF7E57C2 : Color.TRANSPARENT);
    }
}
