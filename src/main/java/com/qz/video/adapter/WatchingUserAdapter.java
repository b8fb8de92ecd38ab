/*
 * Holds the list of watching users for a RecyclerView. Each row is a NewWatchingUserView bound to
 * one WatchingUserEntity along with the source string. addUsers appends new users and gives a rank
 * to those whose names appear in the two ranking name lists. It then re-sorts the whole list by
 * the entity's natural order and refreshes. Row clicks go to the listener set with
 * setOnItemClickListener, which has to be set before any rows are created.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.bean.socket.WatchingUserEntity;
import com.qz.video.utils.LogUtils2;
import com.qz.video.view.NewWatchingUserView;
import com.rockingzoo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WatchingUserAdapter extends RecyclerView.Adapter<WatchingUserAdapter.ViewHolder> {

    private List<WatchingUserEntity> users;
    private LayoutInflater inflater;
    private Context context;
    private OnItemClickListener itemClickListener;
    private String source;
    /**
     * Guards only addUsers; the other methods read users without taking it.
     */
    private final Object lock = new Object();


    public WatchingUserAdapter(Context context, List<WatchingUserEntity> users, String source) {
        super();
        this.inflater = LayoutInflater.from(context);
        // The caller's list is kept, not copied, so later changes to it are shared on both sides;
        // a null list becomes an empty one.
        this.users = users;
        this.context = context;
        topRiceNames = new ArrayList<>();
        yearRiceNames = new ArrayList<>();
        this.source = source;
        if (this.users == null) {
            this.users = new ArrayList<>();
        }


    }

    /**
     * 排序
     */
    private void sortUsers() {
        Collections.sort(users);

    }

    @Override
    public int getItemCount() {
        return users.size();
    }


    public boolean addUsers(List<WatchingUserEntity> users) {
        synchronized (lock) {
            // addAll returns false when nothing was added, as with an empty input list. In that
            // case ranking, sorting and refresh are skipped and the method returns false.
            if (this.users.addAll(users)) {
                if (topRiceNames != null) {
                    // Walks the whole list, not only the new users, so earlier users are ranked
                    // again too. The rank is 3 minus the name's index: index 0 gives 3 and index 2
                    // gives 1. Names not found keep their current rank.
                    for (int i = 0; i < this.users.size(); i++) {
                        int riceIndex = topRiceNames.indexOf(this.users.get(i).getName());
                        WatchingUserEntity entity = this.users.get(i);
                        if (riceIndex >= 0) {
                            entity.setRiceRanking(3 - riceIndex);
                        }

                    }

                }
                if (yearRiceNames != null) {
                    for (int i = 0; i < this.users.size(); i++) {
                        int riceYearIndex = yearRiceNames.indexOf(this.users.get(i).getName());
                        WatchingUserEntity entity = this.users.get(i);
                        if (riceYearIndex >= 0) {
                            entity.setRiceYearRanking(3 - riceYearIndex);
                        }
                        //检查是否有花式年度榜的用户
                    }
                }
                // Collections.sort uses WatchingUserEntity's own compareTo, after the ranks above
                // have been set.
                sortUsers();
                notifyDataSetChanged();

                return true;
            }

        }

        return false;
    }


    @Override
    public long getItemId(int position) {
        // Ids are positions, so a user's id changes whenever sorting moves that user.
        return position;
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        LogUtils2.log("WatchingUserAdapter", "onBindViewHolder: logo url="+users.get(position).getLogourl()+"==="+users.get(position).getFgt()+"=="+users.get(position).getNickname());
        viewHolder.userView.bindUser(context, users.get(position), source);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        View view = inflater.inflate(R.layout.item_watching_user_container, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        NewWatchingUserView userView;


        public ViewHolder(View itemView) {
            super(itemView);
            userView = itemView.findViewById(R.id.watching_user_container);

            // The listener is checked when the holder is built, so holders created before
            // setOnItemClickListener get no click handler.
            if (itemClickListener != null) {
                itemView.setOnClickListener(v -> onItemClick2(v));
            }

        }

        private void onItemClick2(View v) {
            // getLayoutPosition gives the row's position in the current layout at click time.
            itemClickListener.onItemClick(itemView, getLayoutPosition());
        }


    }

    //define interface
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Both lists are created empty in the constructor; a user whose name is found in either list
     * gets a rank counting down from 3.
     */
    private List<String> topRiceNames;
    private List<String> yearRiceNames;
}
