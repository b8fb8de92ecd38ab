/*
 * Lists users for one user id in a RecyclerView added next to the simple page's text view. It is
 * also the base of AttentionActivity, which changes the page by overriding getPageTitle,
 * getRowType and loadUsers. onCreate reads the title and row type before it builds the adapter. It
 * then subscribes to loadUsers with extra_user_id and hands the result to adapter.setList. Errors
 * are only printed, and each load asks for 100 users from offset 0.
 */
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
import com.talteren.network.bean.UserEntity;

import java.util.List;

import app.lotus.api.LotusApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/** Fans list page of a user (extra_user_id), opened from the mine tab: each fan with a follow(-back) button. */
public class FansActivity extends AppCompatActivity {
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(getPageTitle());
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        // The list is created in code and given the recycler_view id, so lookups by that id find
        // it.
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        UserRvAdapter adapter = new UserRvAdapter(this, getRowType());
        list.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.screens_page_text).getParent()).addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        // A missing extra reaches loadUsers as null.
        loading = loadUsers(getIntent().getStringExtra("extra_user_id"))
                .subscribe(adapter::setList, Throwable::printStackTrace);
    }

    protected int getPageTitle() {
        return R.string.home_fans;
    }

    /** Row type 2: a fan followed back reads as mutual. */
    protected int getRowType() {
        return 2;
    }

    /** The users the page lists: the fans of [userId] (social/list/fans). */
    protected Observable<List<UserEntity>> loadUsers(String userId) {
        // A null list in the response becomes an empty one, so setList is never handed null from
        // here.
        return LotusApi.getFansList(userId, 0, 100).map(fans -> fans.getList() == null ? new java.util.ArrayList<>() : fans.getList());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a result that arrives after destruction from reaching the adapter.
        if (loading != null) loading.dispose();
    }
}
