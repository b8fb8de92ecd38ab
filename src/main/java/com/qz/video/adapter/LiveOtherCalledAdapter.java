/*
 * Binds each OneToOneEntity to the shared one-line text row and shows only its nickname. The
 * layout is screens_text_row for every view type.
 */
package com.qz.video.adapter;

import android.content.Context;
import android.widget.TextView;

import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.rockingzoo.R;
import com.talteren.network.bean.OneToOneEntity;

import java.util.List;

/** Other anchors one may call instead (shown when the called one is busy). */
public class LiveOtherCalledAdapter extends CommonRcvAdapter<OneToOneEntity> {
    public LiveOtherCalledAdapter(Context context, List<OneToOneEntity> items) {
        super(context, items);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // The same layout serves every view type, so the list has one kind of row.
        return R.layout.screens_text_row;
    }

    @Override
    protected void bind(Holder holder, OneToOneEntity item, int position) {
        ((TextView) holder.get(R.id.screens_row_text)).setText(String.valueOf(item.getNickname()));
    }
}
