/*
 * Lets the user choose a live cover from their cover wall on the shared simple-page layout.
 * onCreate adds a three-column grid and a confirm button, then asks the server for the wall in the
 * background. On the main thread it keeps only the covers with type 0 and audit status 1, and
 * checks the one marked active. Tapping a cell moves the selection. Confirm returns the selected
 * cover's URL, or does nothing while no valid cell is selected.
 */
package com.qz.video.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.adapter.CoverWallDialogAdapter;
import com.qz.video.utils.ToastUtils2;
import com.rockingzoo.R;
import com.talteren.network.bean.CoverWall;

import java.util.ArrayList;

import app.lotus.api.LotusApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The live cover chosen from the user's cover wall (route oupai://user/CoverWallDialogActivity from the prepare
 * screen): the approved covers of app/user/coverWall/list, the one in use checked; "OK" answers its "url".
 */
public class CoverWallDialogActivity extends AppCompatActivity {
    /**
     * The adapter is created empty; setList replaces its data when the response arrives.
     */
    private final CoverWallDialogAdapter adapter = new CoverWallDialogAdapter(new ArrayList<>());
    /**
     * Holds the request so onDestroy can dispose of it.
     */
    private Disposable loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screens_simple_page);
        ((TextView) findViewById(R.id.tv_common_title)).setText(R.string.cover_wall_title);
        findViewById(R.id.iv_common_back).setOnClickListener(v -> finish());
        // The grid is built in code and placed under the page text's parent, and its id lets the
        // system restore its state.
        RecyclerView grid = new RecyclerView(this);
        grid.setId(R.id.rv_cover_wall);
        // 3 is the column count, so 7 covers fill rows of 3, 3 and 1.
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        // A tap only moves the checked cell; nothing is returned until confirm is pressed.
        adapter.setOnItemClickListener((a, view, position) -> adapter.setSelectedPosition(position));
        ((LinearLayout) findViewById(R.id.screens_page_text).getParent()).addView(grid,
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        TextView done = findViewById(R.id.tv_title_fun);
        done.setVisibility(View.VISIBLE);
        done.setText(R.string.confirm);
        done.setOnClickListener(v -> {
            int position = adapter.selectedPosition;
            // Guards an index that does not point into the current data, for example when confirm
            // is pressed with an empty list or before the covers have arrived.
            if (position < 0 || position >= adapter.getData().size()) return;
            setResult(RESULT_OK, new Intent().putExtra("url", adapter.getData().get(position).getCover()));
            finish();
        });
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the adapter and views may be touched.
        loading = LotusApi.getCoverWall(0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    ArrayList<CoverWall> covers = new ArrayList<>();
                    // A null list is treated like an empty one, and the page then shows the
                    // empty-wall text.
                    if (page.getList() != null) {
                        for (CoverWall c : page.getList()) {
                            // Both conditions must hold: an entry with type 0 whose audit status
                            // is not 1 is dropped.
                            if (c.getType() == 0 && c.getAuditStatus() == 1) covers.add(c);
                        }
                    }
                    adapter.setList(covers);
                    // If more than one kept cover is active, the last one in the list ends up
                    // selected.
                    for (int i = 0; i < covers.size(); i++) {
                        if (covers.get(i).getActive()) adapter.setSelectedPosition(i);
                    }
                    ((TextView) findViewById(R.id.screens_page_text)).setText(covers.isEmpty() ? getString(R.string.cover_wall_empty) : "");
                }, e -> ToastUtils2.showToast(this, e.getMessage()));
    }

    @Override
    protected void onDestroy() {
        // Disposing stops a late response from updating the views of a destroyed activity.
        if (loading != null) loading.dispose();
        super.onDestroy();
    }
}
