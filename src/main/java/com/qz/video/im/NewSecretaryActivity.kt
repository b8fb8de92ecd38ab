/*
 * Shows one message group's messages as a chat-style list, fetched page by page through
 * MessageCenterModel and displayed by SecretaryAdapter. initData reads the group from the intent,
 * starts the first load and observes the model's status and data. The nextPage and hasMore fields
 * carry the paging cursor between responses. Later pages are requested by pull-to-refresh rather
 * than load-more, and they are placed above the rows already shown.
 */
package com.qz.video.im

import android.text.TextUtils
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.session.UserSession
import com.brivatix.common.util.ToastUtil
import com.talteren.network.bean.MessageItemEntityArray
import com.qz.video.activity_new.base.BaseRefreshListActivity
import com.qz.video.livedata.viewmodel.MessageCenterModel
import com.rockingzoo.R
import com.scwang.smart.refresh.layout.api.RefreshLayout

class NewSecretaryActivity : BaseRefreshListActivity() {

    val messageModel: MessageCenterModel by lazy {
        ViewModelProvider(this)[MessageCenterModel::class.java]
    }

    /**
     * Read from the intent with a default of -1, so a missing extra makes initData show an error
     * toast and finish.
     */
    private var groupId = 0L

    private var groupIcon: String? = null

    /**
     * The page sent to loadMessages: 0 for the first request, then the next value from each
     * response.
     */
    private var nextPage = 0

    /**
     * Still holds the previous response's value when onMessagesLoaded runs, so false there means a
     * first load.
     */
    private var hasMore = false

    private var adapter: SecretaryAdapter? = null

    private var userId: String? = null

    override fun initData() {
        super.initData()
        smartRefreshLayout.setBackgroundResource(R.color.color_f7)
        recyclerView.setBackgroundResource(R.color.color_f7)
        userId = intent.getStringExtra("extra_user_id")
        val groupName = intent.getStringExtra("extra_message_group_name")
        setEmptyIcon(R.drawable.ic_no_firends)
        if (!TextUtils.isEmpty(groupName)) {
            setPageTitle(groupName ?: "")
        }
        groupId = intent.getLongExtra("extra_message_group_id", -1)
        groupIcon = intent.getStringExtra("extra_message_group_icon")
        if (groupId < 0) {
            ToastUtil.show(this, R.string.msg_error)
            finish()
        }
        if (TextUtils.isEmpty(userId)) {
            userId = UserSession.Accessor.getUserId()
        }
        showLoadingDialog(R.string.loading_data, false, true)
        messageModel.loadMessages(groupId.toString(), nextPage)

        messageModel.getLoadStatus().observe(this) {
            onStatusChanged(it)
        }
        messageModel.getMessageData().observe(this) {
            onMessagesLoaded(it)
        }
    }

    private fun onStatusChanged(status: String?) {
        dismissLoadingDialog()
        // Only the status "fail" counts as a failure; any other status finishes the load, unless
        // the activity is closing.
        if (status == "fail") {
            onLoadFailed(hasMore)
        } else {
            if (!isFinishing) {
                onLoadFinished(hasMore)
            }
        }
    }

    private fun onMessagesLoaded(messageItems: MessageItemEntityArray) {
        // The page is reversed in place before it reaches the adapter.
        messageItems.list?.reverse()
        if (messageItems.list?.isNotEmpty() == true) {
            // Messages without their own logo show the group icon
            messageItems.list?.forEach { message ->
                if (message.content?.data?.logourl.isNullOrEmpty()) {
                    message.content?.data?.logourl = groupIcon
                }
            }
        }

        // On a first load, existing rows are dropped and the page replaces them.
        if (!hasMore) {
            adapter?.data?.clear()
        }
        messageItems.list?.let {
            // Index 0 puts a later page above the rows already shown; for example, 20 rows plus 10
            // new ones puts the new 10 at positions 0–9.
            adapter?.data?.addAll(0, it)
        }
        if (!hasMore) {
            // Only a first load jumps to the last row, so prepending older pages keeps the current
            // position.
            val size = adapter?.data?.size ?: 0
            if (size > 0) {
                adapter?.data?.let {
                    recyclerView.scrollToPosition(it.size - 1)
                }
            }
        }
        adapter?.notifyDataSetChanged()
        nextPage = messageItems.next
        // For example, next = 3 makes the next pull-to-refresh request page 3, while next = 0 ends
        // paging.
        hasMore = nextPage > 0
    }

    override fun onLoadFinished(loaded: Boolean) {
        super.onLoadFinished(loaded)
        // loaded carries hasMore, so finishLoadMore runs only when no page is left; finishRefresh
        // always stops the pull indicator.
        if (!loaded) {
            smartRefreshLayout.finishLoadMore()
        }
        smartRefreshLayout.finishRefresh()
    }

    override fun onPageStateChanged(refresh: Boolean, page: Int) {
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // With no page left, no request is sent and only finishRefresh() is called.
        if (!hasMore) {
            smartRefreshLayout.finishRefresh()
        } else {
            messageModel.loadMessages(groupId.toString(), nextPage)
        }
    }

    override fun initAdapter(view: RecyclerView) {
        adapter = SecretaryAdapter()
        recyclerView.layoutManager = LinearLayoutManager(this)
        // Load-more stays off because onRefresh fetches the older pages.
        smartRefreshLayout.setEnableLoadMore(false)
        recyclerView.adapter = adapter
    }

}
