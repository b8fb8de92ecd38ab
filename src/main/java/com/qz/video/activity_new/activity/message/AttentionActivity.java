package com.qz.video.activity_new.activity.message;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.activity_new.item.UserRvAdapter;
import com.rockingzoo.R;

import app.lotus.api.LotusApi;
import io.reactivex.disposables.Disposable;

/** Following list page of a user (extra_user_id), opened from the mine tab: each user followed, mutual ones marked. */
public class AttentionActivity extends AppCompatActivity {
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.home_follow);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // row type 5: followed, or mutual when followed back
        UserRvAdapter adapter = new UserRvAdapter(this, 5);
        list.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.screens_page_text).getParent()).addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        loading = LotusApi.getFollowersFans(getIntent().getStringExtra("extra_user_id"), 0, 100)
                .subscribe(users -> adapter.setList(users.getList() == null ? new java.util.ArrayList<>() : users.getList()), Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loading != null) loading.dispose();
    }
}
