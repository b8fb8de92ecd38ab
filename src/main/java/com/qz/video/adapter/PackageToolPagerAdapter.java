/*
 * Splits a tool list into ViewPager pages of GiftPagerAdapter.PAGE_SIZE tools. Each page is a
 * 4-column RecyclerView whose PackageToolLandscapeRvAdapter gets a subList of the list and the
 * listener set when the page is built. getItemPosition answers POSITION_NONE, so setData's
 * notifyDataSetChanged recreates every page. currentPage is only stored here.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.qz.video.bean.gift.PackageToolEntity;

import java.util.ArrayList;
import java.util.List;

/** The package pages of GiftPagerView: eight tools a page in a 4-column grid; a tap reports the tool. */
public class PackageToolPagerAdapter extends PagerAdapter {
    public interface OnToolSelectedListener {
        void onToolSelected(PackageToolEntity item);
    }

    private final Context context;
    private List<PackageToolEntity> tools = new ArrayList<>();
    /**
     * Read when a page is built, so it should be set before pages are made, or the pages must be
     * rebuilt to receive it.
     */
    private OnToolSelectedListener listener;
    private int currentPage;

    public PackageToolPagerAdapter(Context context) {
        this.context = context;
    }

    public void setOnToolSelectedListener(OnToolSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(List<PackageToolEntity> tools) {
        // A null list becomes empty, so getCount and the subList bounds need no null check.
        this.tools = tools == null ? new ArrayList<>() : tools;
        notifyDataSetChanged();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
    }

    @Override
    public int getCount() {
        // This is ceiling division as on the gift pages: 9 tools give (9 + 7) / 8 = 2 pages.
        return (tools.size() + GiftPagerAdapter.PAGE_SIZE - 1) / GiftPagerAdapter.PAGE_SIZE;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Pages are treated as changed on every notify, so new data reaches freshly built pages.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        RecyclerView page = new RecyclerView(context);
        page.setLayoutManager(new GridLayoutManager(context, 4));
        // With 12 tools, page 1 covers indexes 8 to 11, and Math.min keeps the last page's end at
        // the list size.
        int from = position * GiftPagerAdapter.PAGE_SIZE;
        PackageToolLandscapeRvAdapter adapter = new PackageToolLandscapeRvAdapter(context, listener);
        adapter.setData(tools.subList(from, Math.min(from + GiftPagerAdapter.PAGE_SIZE, tools.size())));
        page.setAdapter(adapter);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page object is the RecyclerView added in instantiateItem.
        container.removeView((View) object);
    }
}
