/*
 * Offers the topic names passed in by the caller as a list on the shared simple-page layout;
 * tapping a name returns its index and closes the page.
 */
package com.qz.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.rockingzoo.R;

import java.util.ArrayList;

/**
 * The topic of the live to be started (route oupai://user/LiveTopicSetActivity from the prepare screen): the
 * topic names it is given ("extra_key_classify_titles_list"); a tap answers "extra_key_selected_topic_index".
 */
public class LiveTopicSetActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.live_topic_title);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        // A missing list is shown as an empty one, which leaves nothing to pick.
        ArrayList<String> names = getIntent().getStringArrayListExtra("extra_key_classify_titles_list");
        ListView list = new ListView(this);
        list.setId(R.id.lv_live_topics);
        // The list takes height 0 with weight 1, so it fills the space left on the page and
        // scrolls within it.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names == null ? new ArrayList<>() : names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The result is an index into the list the caller sent, not the topic name, so the
            // caller maps it back to its own data.
            setResult(RESULT_OK, new Intent().putExtra("extra_key_selected_topic_index", position));
            finish();
        });
        ((LinearLayout) findViewById(R.id.screens_page_text).getParent()).addView(list,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
    }
}
