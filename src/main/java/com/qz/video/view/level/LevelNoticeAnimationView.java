/*
 * Level-up banner built on a text view: showNotice writes the name and level, shows the view, and
 * posts a hide three seconds later.
 */
package com.qz.video.view.level;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity;

/** Banner announcing that a user reached a new level. */
public class LevelNoticeAnimationView extends TextView {
    public LevelNoticeAnimationView(Context context) {
        super(context);
    }

    public LevelNoticeAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showNotice(ChatMessageEntity.LevelMessageEntity message) {
        // A null message is ignored, so nothing is shown or scheduled.
        if (message == null) return;
        // For example, name "abc" at level 5 reads "abc Lv.5".
        setText(message.getName() + " Lv." + message.getLevel());
        setVisibility(View.VISIBLE);
        postDelayed(() -> setVisibility(View.GONE), 3000);
    }
}
