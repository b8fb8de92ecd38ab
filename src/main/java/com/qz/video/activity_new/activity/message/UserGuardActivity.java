/*
 * Lists the guard entries for the current session in a RecyclerView added to the simple page. They
 * are loaded once in onCreate from AppApi.listGuardedPeople. Tapping an item's recharge opens a
 * GuardFansDialog for that anchor, while follow clicks do nothing. Load errors are only printed,
 * and the request is disposed in onDestroy.
 */
package com.qz.video.activity_new.activity.message;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvedor.module.livestudio.bean.message.GuardListMember;
import com.lorvedor.sdk.network.session.UserSession;
import com.qz.video.activity_new.dialog.GuardFansDialog;
import com.qz.video.activity_new.item.GuardRvAdapter;
import com.rockingzoo.R;

import java.util.HashMap;
import java.util.Map;

import app.network.api.AppApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import network.host.NetworkFacade;

/** The user's guards page, opened from the mine tab: the anchors the user guards, days left, and a renewal. */
public class UserGuardActivity extends AppCompatActivity {
    private GuardRvAdapter adapter;
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.home_guard);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        RecyclerView list = new RecyclerView(this);
        list.setId(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new GuardRvAdapter(this, true, new GuardRvAdapter.OnGuardItemClickListener() {
            @Override
            public void onRechargeClick(int position) {
                // renews the guard of that anchor in its guard panel (no room: the anchor stands for it)
                GuardListMember anchor = adapter.getList().get(position);
                // UserGuardActivity.this is passed both as the context and as the dialog's third
                // argument.
                new GuardFansDialog(UserGuardActivity.this, false, UserGuardActivity.this)
                        .showAnchorGuard(anchor.getLogoUrl(), anchor.getNickname(), "", anchor.getName());
            }

            @Override
            public void onFollowClick(int position) {
            }
        });
        list.setAdapter(adapter);
        ((ViewGroup) findViewById(R.id.screens_page_text).getParent()).addView(list, new LinearLayout.LayoutParams(-1, 0, 1f));
        Map<String, Object> params = new HashMap<>();
        // A missing session id is sent as an empty string rather than left out, so the request
        // always carries a sessionid field.
        String session = UserSession.INSTANCE.getSessionId();
        params.put("sessionid", session == null ? "" : session);
        // Unlike FansActivity, this page sets its own schedulers: the call runs on io and the list
        // is set on the main thread. A null list in the response is replaced with an empty one.
        loading = NetworkFacade.getGatewayService().create(AppApi.class).listGuardedPeople(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> adapter.setList(entity.getList() == null ? new java.util.ArrayList<>() : entity.getList()), Throwable::printStackTrace);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late response from calling setList after the page is gone.
        if (loading != null) loading.dispose();
    }
}
