/*
 * Adapter that shows each string of the given list, unchanged, as a line in the shared text row.
 * Taps arrive through the base adapter's position listener, and the caller reads the string at
 * that position.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;
import android.widget.TextView;

import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.rockingzoo.R;

import java.util.List;

/** The gift counts one may send at once ("1", "10", ... and "custom"). */
public class GiftQuantityRcvAdapter extends CommonRcvAdapter<String> {
    public GiftQuantityRcvAdapter(Context context, List<String> quantities) {
        super(context, quantities);
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.screens_text_row;
    }

    @Override
    protected void bind(Holder holder, String item, int position) {
        ((TextView) holder.get(R.id.screens_row_text)).setText(item);
    }
}
