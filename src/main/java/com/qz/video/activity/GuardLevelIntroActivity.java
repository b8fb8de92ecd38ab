/*
 * Shows the guard-level or fan-level introduction on the shared simple-page layout. onCreate sets
 * the title and rule text, then adds one row per badge under the text; the badge at index i is
 * labelled level i+1.
 */
package com.qz.video.activity;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

/**
 * Introduction of the guard levels (extra guard_or_fan true) or of the fan-group levels: the rule and, for
 * each level, its badge and number.
 */
public class GuardLevelIntroActivity extends AppCompatActivity {
    /**
     * A fixed order of three badges: levels 1, 2 and 3 in that order.
     */
    private static final int[] GUARD_LEVEL_BADGES = {
            R.drawable.ic_guard_normal_level, R.drawable.ic_guard_love_level, R.drawable.ic_guard_live_level};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the extra absent, the guard page is shown.
        boolean guard = getIntent().getBooleanExtra("guard_or_fan", true);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(guard ? R.string.guard_level_intro_title : R.string.fans_level_intro_title);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        TextView text = findViewById(R.id.screens_page_text);
        text.setText(guard ? R.string.guard_level_intro_text : R.string.fans_level_intro_text);
        LinearLayout page = (LinearLayout) text.getParent();
        int[] badges = guard ? GUARD_LEVEL_BADGES : fanLevelBadges();
        // The row count equals the badge count, so the fan page grows or shrinks with the
        // fans_level_icons array.
        for (int i = 0; i < badges.length; i++) {
            TextView row = new TextView(this);
            row.setId(View.generateViewId());
            row.setGravity(Gravity.CENTER_VERTICAL);
            // These paddings are raw pixels, so the rows look smaller on denser screens.
            row.setPadding(48, 16, 48, 16);
            row.setCompoundDrawablePadding(24);
            row.setCompoundDrawablesRelativeWithIntrinsicBounds(badges[i], 0, 0, 0);
            // The number shown is index + 1, so the first badge reads as level 1.
            row.setText(getString(R.string.level_row, i + 1));
            page.addView(row);
        }
    }

    private int[] fanLevelBadges() {
        // Fan badges come from a typed resource array, so they can change without changing this
        // code.
        TypedArray icons = getResources().obtainTypedArray(R.array.fans_level_icons);
        int[] out = new int[icons.length()];
        // An entry that is not a resource reference gives 0, and that row is shown without an
        // icon.
        for (int i = 0; i < out.length; i++) out[i] = icons.getResourceId(i, 0);
        // The typed array must be recycled once the ids have been read.
        icons.recycle();
        return out;
    }
}
