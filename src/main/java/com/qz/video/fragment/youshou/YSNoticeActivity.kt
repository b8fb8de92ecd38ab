/*
 * Shows a pageable list of live notices that the user can reload, extend, open, subscribe to or
 * delete. loadNotices fetches pages from LotusApi into the notices list. The adapter reads that
 * same list instance, so changes to it are shown only after an adapter notify call. Row actions
 * come back through OnNoticeActionListener. Subscribe toggles change the entity before the request
 * and undo it on failure, while deletes first go through a confirmation dialog. The page field
 * carries the server's next cursor from a reload into the load-more requests that follow it.
 */
package com.qz.video.fragment.youshou

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lotus.api.LotusApi
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.view.RefreshView
import com.qz.video.activity.LiveNoticeDetailActivity
import com.qz.video.activity_new.activity.PublishActivity
import com.qz.video.base.BaseActivity
import com.qz.video.bean.LiveNoticeEntity
import com.qz.video.bean.video.LiveInfoEntityArray
import com.qz.video.dialog.manager.NoticeDeleteDialogConfirmManager
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import io.reactivex.disposables.Disposable

class YSNoticeActivity: BaseActivity() {

    /**
     * Cursor for the next load-more request, taken from the server's next value; a negative value
     * means no further pages and turns load-more off.
     */
    private var page: Int = 0
    /**
     * The adapter holds this same instance, so whatever is added, removed or cleared here is what
     * the rows show after a notify call.
     */
    private val notices = arrayListOf<LiveNoticeEntity>()
    private val adapter = YSNoticeAdapter(notices)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ys_notice)
        setStatusBarLight()

        findViewById<AppCompatImageView>(R.id.notice_close).setOnClickListener {
            finish()
        }

        findViewById<AppCompatTextView>(R.id.publish_notice).setOnClickListener {
            val intent = Intent(this, PublishActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        findViewById<RecyclerView>(R.id.notice_list).apply { setHasFixedSize(true) }
        findViewById<RecyclerView>(R.id.notice_list).layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        findViewById<RecyclerView>(R.id.notice_list).adapter = adapter

        adapter.setListener(object : YSNoticeAdapter.OnNoticeActionListener {
            override fun onDelete(position: Int, entity: LiveNoticeEntity) {
                showDeleteConfirmDialog(position, entity)
            }

            override fun onSubscribe(position: Int, entity: LiveNoticeEntity) {
                // The flag is flipped before the request so the new state is what gets sent; for
                // example subscribe 0 becomes 1 and true is passed. The failure callbacks below
                // flip it back.
                entity.subscribe = if (entity.subscribe == 1) 0 else 1
                subscribeNotice(position, entity.subscribe == 1, entity)
            }

            override fun onItemClick(noticeId: String) {
                val intent = Intent(this@YSNoticeActivity, LiveNoticeDetailActivity::class.java)
                intent.putExtra("extra_live_notice_id", noticeId)
                startActivity(intent)
            }

        })

        findViewById<RefreshView>(R.id.notice_refresh_layout).setOnRefreshListener {
            // A pull-to-refresh turns load-more back on, because reaching the end of the list may
            // have turned it off; the reload then sets it again from the new next value.
            findViewById<RefreshView>(R.id.notice_refresh_layout).setEnableLoadMore(true)
            loadNotices(false)
        }

        findViewById<RefreshView>(R.id.notice_refresh_layout).setOnLoadMoreListener {
            loadNotices(true)
        }

        // The first load is a reload, starting at page 0.
        loadNotices(false)
    }

    private fun subscribeNotice(position: Int, subscribe: Boolean, entity: LiveNoticeEntity) {
        LotusApi.setNoticeSubscribe(entity.nid, subscribe).subscribe(object : ResponseObserver<Any, Any>() {
            override fun onFail(failResponse: FailResponse<Any>?) {
                // Undo the toggle made before the request, so the entity again holds the state it
                // had before the click.
                entity.subscribe = if (subscribe) 0 else 1
                // A null failure response returns here without a toast, after the flag is already
                // restored.
                failResponse?: return
                ToastUtils2.show(EVBaseNetworkClient.getAppContext(), failResponse.message)
            }

            override fun onOtherError(throwable: Throwable) {
                entity.subscribe = if (subscribe) 0 else 1
            }

            override fun onSuccess(t: Any?) {
                // The count changes by one only after the server confirms the new state.
                if (subscribe) {
                    entity.subscribe_count++
                }else {
                    entity.subscribe_count--
                }

                // The row is looked up again instead of using the click position, because deletes
                // or reloads may have moved it since then; if the entity is gone, nothing is
                // redrawn.
                val index = notices.indexOf(entity)
                if (index >= 0) adapter.notifyItemChanged(index, entity)
            }

        })
    }

    /** Ends the spinner of the load that [refresh] names: load-more when true, the reload when false. */
    private fun finishLoading(refresh: Boolean) {
        if (refresh) {
            findViewById<RefreshView>(R.id.notice_refresh_layout).finishLoadMore()
        } else {
            findViewById<RefreshView>(R.id.notice_refresh_layout).finishRefresh()
        }
    }

    /**
     * A false refresh reloads the list from scratch and a true one appends. A reload asks for 20
     * items from page 0 and an append asks for 20 items at the current value of page.
     */
    private fun loadNotices(refresh: Boolean) {
        LotusApi.getLiveInfoList(if (refresh) page else 0, 20, null)
            .subscribe(object : ResponseObserver<LiveInfoEntityArray, Any>() {
                override fun onFail(e: FailResponse<Any>?) {
                    finishLoading(refresh)
                    e?.let { ToastUtils2.show(EVBaseNetworkClient.getAppContext(), it.message) }
                }

                override fun onOtherError(e: Throwable) {
                    finishLoading(refresh)
                }

                override fun onSuccess(array: LiveInfoEntityArray?) {
                    if (!refresh) {
                        findViewById<RefreshView>(R.id.notice_refresh_layout).finishRefresh()
                        // A missing response body sets page to 0. For example, next = 40 stores 40
                        // and keeps load-more on, while next = -1 turns it off.
                        page = array?.next ?: 0
                        // A negative next means this first page is the last one, as for load-more.
                        findViewById<RefreshView>(R.id.notice_refresh_layout).setEnableLoadMore(page >= 0)
                        notices.clear()
                        // A null or empty list shows the no-data text in place of the list.
                        if (array?.list?.isNotEmpty() == true) {
                            findViewById<AppCompatTextView>(R.id.no_notice_data).visibility = View.GONE
                            findViewById<RecyclerView>(R.id.notice_list).visibility = View.VISIBLE
                            notices.addAll(array.list)
                            adapter.notifyDataSetChanged()
                        }else {
                            findViewById<AppCompatTextView>(R.id.no_notice_data).visibility = View.VISIBLE
                            findViewById<RecyclerView>(R.id.notice_list).visibility = View.GONE
                        }
                    }else {
                        findViewById<RefreshView>(R.id.notice_refresh_layout).finishLoadMore()
                        array?.let {
                            // Either a negative cursor or a non-positive count ends paging. For
                            // example, next = -1 or count = 0 turns load-more off and leaves both
                            // the list and page unchanged. A null response body only stops the
                            // spinner.
                            if (it.next < 0 || it.count <= 0) {
                                findViewById<RefreshView>(R.id.notice_refresh_layout).setEnableLoadMore(false)
                            }else {
                                findViewById<RefreshView>(R.id.notice_refresh_layout).setEnableLoadMore(true)
                                page = it.next
                                notices.addAll(it.list)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            })
    }

    private fun showDeleteConfirmDialog(position: Int, entity: LiveNoticeEntity) {
        // The delete request is sent from inside the callback that is passed to the dialog
        // manager.
        NoticeDeleteDialogConfirmManager.showNoticeDeleteDialog(this) {
            //delete notice
            LotusApi.deleteNotice(entity.nid).subscribe(object : ResponseObserver<Any, Any>() {
                override fun onFail(e: FailResponse<Any>?) {
                }

                override fun onOtherError(e: Throwable) {
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    // A loading dialog is shown when the delete request is subscribed to, and
                    // onFinish closes it.
                    showLoadingRes(R.string.loading_data, false, false)
                }

                override fun onFinish() {
                    super.onFinish()
                    // The dialog is left alone once the activity is finishing.
                    if (!this@YSNoticeActivity.isFinishing) {
                        dismissDialog()
                    }
                }

                override fun onSuccess(t: Any) {
                    if (!this@YSNoticeActivity.isFinishing) {
                        // The entity is removed at its current index, which the removal animation
                        // also uses.
                        val index = notices.indexOf(entity)
                        if (index >= 0) {
                            notices.removeAt(index)
                            adapter.notifyItemRemoved(index)
                        }
                    }
                }
            })
        }
    }
}
