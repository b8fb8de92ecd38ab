/*
 * Adapter for linked accounts, each drawn as one text line. An entry with itemType 1 is the
 * add-account entry, and the rest show nicknames. Manage mode hides the add entry and puts a minus
 * sign before each nickname.
 */
package com.qz.video.adapter_new;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.bean.user.UnionAccount;
import com.rockingzoo.R;

import java.util.List;

/** The accounts linked to this user (anchors managed from this one); manage mode marks them removable. */
public class BindedAccountAdapter extends CommonRcvAdapter<UnionAccount> {
    private boolean manageMode;

    public BindedAccountAdapter(Context context, List<UnionAccount> accounts) {
        super(context, accounts);
    }

    public boolean isManageMode() {
        return manageMode;
    }

    public void setManageMode(boolean manageMode) {
        // Only stores the flag; the rows change after the caller notifies the adapter.
        this.manageMode = manageMode;
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.screens_text_row;
    }

    @Override
    protected void bind(Holder holder, UnionAccount item, int position) {
        TextView tv = holder.get(R.id.screens_row_text);
        if (item.getItemType() == 1) {
            tv.setText(R.string.add_account);
            tv.setVisibility(manageMode ? View.GONE : View.VISIBLE);
        } else {
            tv.setText(manageMode ? "\u2212 " + item.getNickname() : item.getNickname());
            // Made visible again because this view may have been a hidden add entry before it was
            // reused.
            tv.setVisibility(View.VISIBLE);
        }
    }
}
