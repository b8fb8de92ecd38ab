/*
 * Draws a centred column of an image and a hint text over a list, and switches between three
 * states by visibility. Loading shows only the text, empty shows the image plus the stored hint,
 * and content hides the whole layout. The state field records the current state. A tap reaches the
 * reload listener only while empty, and setEmptyHintText changes the visible hint only in that
 * state, otherwise just storing the text for the next showEmpty.
 */
package com.qz.video.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cover over a list that shows its state: loading, empty (image + hint, a tap reloads) or hidden
 * while the content is shown.
 */
public class StateLayout extends LinearLayout {
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;

    public interface OnReloadListener {
        void onReload(int type);
    }

    private final ImageView emptyImage;
    private final TextView hintText;
    private String emptyHint = "";
    /**
     * 0 means content. A new layout is visible with state 0, so taps do nothing until showEmpty
     * runs.
     */
    private int state;
    private OnReloadListener reloadListener;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        hintText = new TextView(context);
        // The fixed ids let callers find the image and the hint inside getNoDataView with
        // findViewById.
        emptyImage.setId(com.rockingzoo.R.id.state_layout_empty_img);
        hintText.setId(com.rockingzoo.R.id.state_layout_empty_hint);
        addView(emptyImage);
        addView(hintText);
        setOnClickListener(v -> {
            // Because of this check, the listener always receives STATE_EMPTY.
            if (state == STATE_EMPTY && reloadListener != null) reloadListener.onReload(state);
        });
    }

    public void setOnReloadListener(OnReloadListener listener) {
        reloadListener = listener;
    }

    public void setEmptyHintText(String text) {
        emptyHint = text;
        if (state == STATE_EMPTY) hintText.setText(text);
    }

    public void setEmptyImageRes(int res) {
        emptyImage.setImageResource(res);
    }

    /** The empty-state view (image state_layout_empty_img, hint state_layout_empty_hint). */
    public View getNoDataView() {
        // This returns the layout itself, so hiding it also hides the loading text.
        return this;
    }

    public void showLoading() {
        state = STATE_LOADING;
        emptyImage.setVisibility(GONE);
        // Loading reuses the hint view for an ellipsis and hides the image, while the stored empty
        // hint is kept.
        hintText.setText("…");
        setVisibility(VISIBLE);
    }

    public void showEmpty() {
        state = STATE_EMPTY;
        emptyImage.setVisibility(VISIBLE);
        hintText.setText(emptyHint);
        setVisibility(VISIBLE);
    }

    public void showContent() {
        state = 0;
        // Hiding the layout and setting the state to 0 stops taps from reloading.
        setVisibility(GONE);
    }
}
