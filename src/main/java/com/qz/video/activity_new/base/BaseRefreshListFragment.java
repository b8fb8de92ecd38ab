/*
 * Shared paging for list fragments: the view is inflated and the refresh layout wired so a pull
 * reloads from 0 and a load-more asks from the stored next start, then the subclass's initData
 * runs. Subclasses report back through onLoadSuccess, which stores the next start and decides
 * whether load-more stays on, and through onLoadFinish or onLoadFail, which stop the matching
 * spinner.
 */
package com.qz.video.activity_new.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rockingzoo.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the list pages: a SmartRefreshLayout around a RecyclerView, paged by the server's next
 * start. loadNotices(loadMore, start) is asked with loadMore false for a reload from 0.
 */
public abstract class BaseRefreshListFragment extends Fragment {
    protected Activity mActivity;
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * Server start of the next page; 0 until the first successful load.
     */
    private int next;
    private ProgressDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_refresh_with_status_hint_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept for the progress dialog; requireActivity throws if the fragment is not attached.
        mActivity = requireActivity();
        mRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        // The list is handed to the subclass before the listeners are set and before initData, so
        // a load started in initData finds it ready.
        initRecyclerView(view.findViewById(R.id.recycler_view));
        mRefreshLayout.setOnRefreshListener(layout -> startRefresh());
        // Uses next from the last success, or 0 before any success.
        mRefreshLayout.setOnLoadMoreListener(layout -> loadNotices(true, next));
        initData();
    }

    protected void initData() { }

    protected abstract void initRecyclerView(RecyclerView recyclerView);

    protected abstract void loadNotices(boolean loadMore, int start);

    protected void startRefresh() {
        // A reload starts at 0 regardless of next; next keeps its old value until onLoadSuccess
        // overwrites it.
        loadNotices(false, 0);
    }

    protected void onLoadSuccess(boolean loadMore, int next, int count) {
        this.next = next;
        // Example: next 20 with count 20 keeps load-more on; next 0 or count 0 turns it off as the
        // end of the list.
        mRefreshLayout.setEnableLoadMore(next > 0 && count > 0);
    }

    protected void onLoadFinish(boolean loadMore) {
        // Does nothing before onViewCreated has found the refresh layout.
        if (mRefreshLayout == null) return;
        if (loadMore) mRefreshLayout.finishLoadMore(); else mRefreshLayout.finishRefresh();
    }

    protected void onLoadFail(boolean loadMore) {
        if (mRefreshLayout == null) return;
        // Passing false ends the spinner as failed.
        if (loadMore) mRefreshLayout.finishLoadMore(false); else mRefreshLayout.finishRefresh(false);
    }

    protected void showLoadingDialog(int messageRes, boolean cancelable, boolean cancelOnTouchOutside) {
        // Built once and reused by later calls.
        if (loadingDialog == null) loadingDialog = new ProgressDialog(mActivity);
        loadingDialog.setMessage(getString(messageRes));
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        loadingDialog.show();
    }

    protected void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void onDestroy() {
        // Leaves EventBus and closes any shown dialog before the base teardown.
        EventBus.getDefault().unregister(this);
        dismissLoadingDialog();
        super.onDestroy();
    }
}
