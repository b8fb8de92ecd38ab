/*
 * Shows the one trend passed in the trandData extra in a vertical RecyclerView, and
 * TrendsVideoAdapter draws its row.
 */
package com.qz.video.mvp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.mvp.adapter.TrendsVideoAdapter;
import com.talteren.network.bean.TrendsEntity;

import java.util.Collections;

/** Plays a video trend ("trandData") in the trends video row: author, text, counts, tap to pause. */
public class TrendsVideoActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra gives null, and the list is then left empty rather than holding a null
        // item. Any other Serializable type would fail the cast.
        TrendsEntity trend = (TrendsEntity) getIntent().getSerializableExtra("trandData");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        TrendsVideoAdapter adapter = new TrendsVideoAdapter();
        adapter.setClickListener(stopIcon -> { });
        adapter.setEntities(trend == null ? Collections.emptyList() : Collections.singletonList(trend));
        list.setAdapter(adapter);
        setContentView(list);
    }
}
