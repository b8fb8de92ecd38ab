/*
 * Adapter that shows each room comment as one text line in the shared text row. Taps and long
 * presses on that line go to an optional CommentItemView.Listener.
 */
package com.qz.video.adapter.recycler;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.qz.video.adapter.base.recycler.CommonRcvAdapter;
import com.qz.video.adapter.item.CommentItemView;
import com.qz.video.bean.socket.NewComment;
import com.rockingzoo.R;

import java.util.List;

/** The comment lines of a room: "nickname: content". */
public class CommentRcvAdapter extends CommonRcvAdapter<NewComment> {
    private CommentItemView.Listener itemListener;

    public CommentRcvAdapter(Context context, List<NewComment> comments) {
        super(context, comments);
        setHasStableIds(false);
    }

    public void setItemListener(CommentItemView.Listener listener) {
        this.itemListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return mItems.get(position).hashCode();
    }

    @Override
    protected int getLayoutId(int viewType) {
        return R.layout.screens_text_row;
    }

    @Override
    protected void bind(Holder holder, NewComment item, int position) {
        TextView tv = holder.get(R.id.screens_row_text);
        String content = TextUtils.isEmpty(item.getContent()) ? item.getCustomContent() : item.getContent();
        // Custom content stands in when the plain content is empty, and with no nickname the
        // prefix is dropped. For example, nickname A with empty content and custom content hi
        // gives A: hi.
        tv.setText(TextUtils.isEmpty(item.getNickname()) ? content : item.getNickname() + ": " + content);
        // The listeners are replaced on each bind and capture that bind's comment.
        tv.setOnClickListener(v -> {
            if (itemListener != null) itemListener.onClick(v, item);
        });
        tv.setOnLongClickListener(v -> {
            if (itemListener != null) itemListener.onLongClick(v, item);
            // Returning true consumes the long press, so no click fires after it.
            return true;
        });
    }
}
