/*
 * Lists one kind of search result for a keyword. onCreate sets up the list with a SearchRvAdapter,
 * then sends a single search with the type and the extra_contact_name keyword. The reply fills the
 * adapter with the list that matches the type.
 */
package com.qz.video.activity_new;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.LiveStudioManager;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.qz.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.qz.video.adapter_new.SearchRvAdapter;
import com.qz.video.bean.SearchInfoEntity;
import com.qz.video.bean.search.SearchVideoEntity;
import com.rockingzoo.R;

import app.lotus.api.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/** All results of one kind for a keyword: extra_video_type "1" users, "2" lives, "3" videos. */
public class SearchResultActivity extends AppCompatActivity {
    private SearchRvAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
        RecyclerView list = findViewById(R.id.rv_search_result);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SearchRvAdapter(this);
        adapter.setItemBinder((CommonBaseRvAdapter.ItemBinder<Object>) (holder, item, position) -> {
            if (item instanceof SearchVideoEntity) LiveStudioManager.enterLiveRoom(this, ((SearchVideoEntity) item).getVid());
        });
        list.setAdapter(adapter);
        String type = getIntent().getStringExtra("extra_video_type");
        // Fixed arguments 0 and 100 are sent and no further request follows, so the screen shows
        // only what this one reply returns.
        LotusApi.searchInfo(type, getIntent().getStringExtra("extra_contact_name"), 0, 100)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<SearchInfoEntity, Object>() {
                    @Override
                    public void onSuccess(SearchInfoEntity bean) {
                        // A null reply, or one arriving while the screen is finishing, leaves the
                        // list as it is.
                        if (bean == null || isFinishing()) return;
                        // Any type other than "1" or "2", a missing one included, picks the
                        // videos.
                        List<?> found = "1".equals(type) ? bean.getUsers() : "2".equals(type) ? bean.getLives() : bean.getVideos();
                        // A null list shows as empty; otherwise its items are copied into a new
                        // list for the adapter.
                        adapter.setData(found == null ? new ArrayList<>() : new ArrayList<>(found));
                    }
                });
    }
}
