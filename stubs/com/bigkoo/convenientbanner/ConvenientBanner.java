// Stand-in for ConvenientBanner (com.bigkoo:convenientbanner, not served by a registry here): a plain layout.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    private RecyclerView pager;
    private LinearLayoutManager layoutManager;
    private final List<T> pages = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener onItemClick;
    private OnPageChangeListener onPageChange;
    private int current = -1;

    public ConvenientBanner(Context context) { super(context); }
    public ConvenientBanner(Context context, AttributeSet attrs) { super(context, attrs); }

    /** The pages, one per item, drawn by holders of the creator; swiping snaps page by page. */
    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> data) {
        creator = holderCreator;
        pages.clear();
        pages.addAll(data);
        if (pager == null) {
            pager = new RecyclerView(getContext());
            layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            pager.setLayoutManager(layoutManager);
            new PagerSnapHelper().attachToRecyclerView(pager);
            pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (onPageChange != null) onPageChange.onScrolled(rv, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                    if (onPageChange != null) onPageChange.onScrollStateChanged(rv, state);
                    if (state == RecyclerView.SCROLL_STATE_IDLE) select(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            });
            pager.setAdapter(new PageAdapter());
            addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            pager.getAdapter().notifyDataSetChanged();
        }
        return this;
    }

    /** Looping past the last page is not rebuilt here; the pages simply end. */
    public ConvenientBanner<T> setCanLoop(boolean canLoop) { return this; }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        onItemClick = listener;
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(OnPageChangeListener listener) {
        onPageChange = listener;
        return this;
    }

    /** Shows the page at [position] first. */
    public ConvenientBanner<T> setFirstItemPos(int position) {
        if (pager != null) pager.scrollToPosition(position);
        select(position);
        return this;
    }

    public int getCurrentItem() { return current; }

    /**
     * An empty body in this stub, which never turns pages on its own; in ConvenientBanner it stops
     * the automatic page turning begun by startTurning.
     */
    public void stopTurning() { }

    private void select(int position) {
        if (position < 0 || position >= pages.size() || position == current) return;
        current = position;
        if (onPageChange != null) onPageChange.onPageSelected(position);
    }

    private class PageAdapter extends RecyclerView.Adapter<Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(creator.getLayoutId(), parent, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Holder holder = creator.createHolder(view);
            holder.initView(view);
            view.setOnClickListener(v -> {
                if (onItemClick != null) onItemClick.onItemClick(holder.getAdapterPosition());
            });
            return holder;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            holder.updateUI(pages.get(position));
        }

        @Override
        public int getItemCount() { return pages.size(); }
    }
}
