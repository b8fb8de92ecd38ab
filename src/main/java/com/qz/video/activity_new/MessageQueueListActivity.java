/*
 * Declares a refresh-list screen that adds nothing to its base: handleIntent defers to the parent,
 * while initRecyclerView and requestData set up no list and request no data.
 */
package com.qz.video.activity_new;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.qz.video.activity_new.base.BaseRefreshListActivity;

public class MessageQueueListActivity extends BaseRefreshListActivity {
    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
    }

    @Override
    protected void initRecyclerView(RecyclerView mRefreshRecyclerView) {

    }

    @Override
    protected void requestData(boolean isRefresh, int page) {

    }
}
