/*
 * Shows a bottom sheet listing one cycle's comments, where the user can post comments or replies,
 * delete them, expand reply threads and send gifts. onViewCreated builds the adapter, then wires
 * the listeners, then attaches observers to CycleModel; the listeners must come after the adapter
 * because they reach it through safe calls. One comment-list LiveData carries both top-level pages
 * and reply pages. A result that arrives while replyParentId is nonzero goes into the replies of
 * the row at selectedPosition; otherwise it fills or extends the main list. Count changes are
 * reported through onCountChanged and shown in the header.
 */
package com.dorvilio.cycle.dialog

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.commen.util.KeyboardUtil
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.network.bean.cycle.CycleCommentEntity
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.model.CycleModel
import com.dorvilio.cycle.adapter.CycleCommentAdapter
import com.obtavo.app_base.lifecycle.ActivityStack
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.DialogCycleCommentBinding
import java.util.regex.Pattern
import ui.keyboard.showSoftInput

class CycleCommentDialog(
    val cycle: CycleDetailEntity?,
    private val onCountChanged: (Int) -> Unit
) : BaseBottomDialog(null) {
    private lateinit var mViewBinding: DialogCycleCommentBinding
    private var cycleModel: CycleModel? = null
    /**
     * Zero-based page of top-level comments; 0 means the next list result replaces the list
     * instead of appending to it.
     */
    private var page = 0
    var adapter: CycleCommentAdapter? = null
    /**
     * Adapter index of the comment whose replies are loaded or reloaded; it is kept in step when
     * rows above it are removed.
     */
    private var selectedPosition = 0
    /**
     * The target id sent with a new comment, where 0 sends a top-level comment. The list observer
     * also uses it as a routing flag and clears it once a reply list has arrived.
     */
    private var replyParentId = 0 //评论或者回复的ID
    private var commentCount = 0
    private var pendingReply = false
    /**
     * Set only after a reply is sent successfully, so the next reply list raises replyCount
     * exactly once.
     */
    private var countNewReply = false
    /**
     * Parks replyParentId while a load-more page is in flight, so that page is not taken as
     * replies; it is restored after the page arrives.
     */
    private var heldReplyId = 0

    private fun observeViewModel() {
        // The first page is requested in the same call that attaches the list observer below.
        cycleModel!!.loadComments(true, cycle?.id!!, page)
        cycleModel!!.getCommentListData().observe(this, {
            // A nonzero replyParentId means this result is a reply list for the row at
            // selectedPosition, not a page of comments.
            if (replyParentId != 0) {
                replyParentId = 0
                // Only a reply just sent adds to the count; opening the replies does not.
                if (countNewReply) adapter!!.data[selectedPosition].replyCount++
                countNewReply = false
                adapter!!.data[selectedPosition].expanded = true
                adapter!!.data[selectedPosition].replyList = it.list
                // payload 1: show the reply list
                adapter?.notifyItemChanged(selectedPosition, 1)
            } else {
                // On page 0 an empty result shows the empty layout; a non-empty one replaces the
                // rows and scrolls back to the top.
                if (page == 0) {
                    mViewBinding.refreshView.setEnableLoadMore(true)
                    if (it.list.isNullOrEmpty()) {
                        adapter?.setList(arrayListOf())
                        adapter?.setEmptyView(R.layout.item_cycle_empty_layout)
                    } else {
                        adapter?.setList(it.list)
                        mViewBinding.rvComment.scrollToPosition(0)
                    }
                    mViewBinding.refreshView.finishRefresh()
                } else {
                    adapter?.addData(it.list)
                    mViewBinding.refreshView.finishLoadMore()
                    // Restores the reply target saved by the load-more listener, but only on this
                    // appended-page path.
                    replyParentId = heldReplyId
                    heldReplyId = 0
                }
                // A next value of -1 turns off load-more, so no further page can be requested.
                mViewBinding.refreshView.setEnableLoadMore(it.next != -1)
            }
        })

        cycleModel!!.getDeleteResult().observe(this, {
            // The deleted row is already gone locally, so a success only refreshes the cycle
            // detail to get the server's comment count.
            if (it) {
                ToastUtil.show(context, R.string.cycle_delete_replies_sucess)
                cycleModel!!.loadCycleDetail(cycle!!.id)
            }
        })

        cycleModel!!.getCycleDetail().observe(this, {
            // Overwrites the locally kept count with the server value, undoing any drift from the
            // local increments after sends.
            commentCount = it.statistics.commentCount
            onCountChanged(commentCount)
            mViewBinding.tvCommentNum.text = requireContext().getString(
                R.string.cycle_comment_num,
                commentCount
            ) + "," + "礼物" + cycle!!.statistics.giftCount
        })

        cycleModel!!.getCommentResult().observe(this, {
            if (it) {
                // After a reply, the replies of the parent comment at selectedPosition are
                // reloaded, even when the target was a nested reply. replyParentId stays nonzero
                // until that result arrives, so the list observer routes it correctly.
                if (replyParentId != 0) {
                    pendingReply = false
                    countNewReply = true
                    cycleModel!!.loadReplies(
                        true,
                        cycle!!.id,
                        0,
                        adapter!!.data[selectedPosition].id
                    )
                } else {
                    // After a top-level comment, the list reloads from page 0, which replaces its
                    // rows.
                    page = 0
                    cycleModel!!.loadComments(true, cycle!!.id, page)
                }
                ToastUtil.show(context, R.string.cycle_comment_success)
                // The count goes up locally by one, without waiting for the server.
                commentCount++
                onCountChanged(commentCount)
                mViewBinding.tvCommentNum.text = requireContext().getString(
                    R.string.cycle_comment_num,
                    commentCount
                ) + "," + "礼物" + cycle.statistics.giftCount
                mViewBinding.etReplyComment.setText("")
                mViewBinding.etReplyComment.hint = requireContext().getString(R.string.cycle_hint_reply)
                KeyboardUtil.hideSoftInput(mViewBinding.etReplyComment)
            }
        })
    }

    private fun initListeners() {
        mViewBinding.refreshView.setOnRefreshListener {
            page = 0
            replyParentId = 0
            cycleModel!!.loadComments(true, cycle?.id!!, page)
        }
        mViewBinding.refreshView.setOnLoadMoreListener {
            page++
            heldReplyId = replyParentId
            replyParentId = 0
            cycleModel!!.loadComments(false, cycle?.id!!, page)
        }

        // Tapping a comment makes it the reply target and the anchor row for reloading replies.
        adapter?.setOnItemClickListener { _, _, position ->
            pendingReply = false
            selectedPosition = position
            replyParentId = adapter!!.data[position].id
            fillReplyHint(adapter!!.data[position])
        }

        adapter?.addChildClickViewIds(R.id.author_delete, R.id.tv_more, R.id.iv_user_logo)
        adapter?.setOnItemChildClickListener { _, view, position ->
            val clickedPosition = position
            when (view.id) {
                //删除自己的评论
                R.id.author_delete -> {
                    adapter!!.data[position].apply {
                        cycleModel!!.deleteComment(id)
                        adapter?.run {
                            removeAt(clickedPosition)
                        }
                        // Keeps selectedPosition on the same comment after a removal. For example,
                        // if row 2 is deleted while 5 is selected, selection becomes 4; deleting
                        // the selected row itself leaves the index unchanged.
                        if (clickedPosition < selectedPosition) selectedPosition--
                    }
                }
                R.id.tv_more -> {
                    adapter?.apply {
                        data[position].apply {
                            if (expanded) {
                                expanded = false
                                // payload 2: hide the reply list
                                adapter?.notifyItemChanged(
                                    clickedPosition,
                                    2
                                )
                                mViewBinding.rvComment.smoothScrollToPosition(clickedPosition)
                            } else {
                                // Replies are fetched only when none are cached. Setting
                                // replyParentId first makes the list observer put the result into
                                // this row and expand it.
                                if (replyList.isNullOrEmpty()) {
                                    selectedPosition = clickedPosition
                                    replyParentId = id
                                    cycleModel!!.loadReplies(
                                        true,
                                        cycle?.id!!,
                                        0,
                                        replyParentId
                                    )
                                } else { //如果已经请求过
                                    expanded = true
                                    adapter?.notifyItemChanged(
                                        clickedPosition,
                                        1
                                    )
                                }
                            }
                        }
                    }
                }
                R.id.iv_user_logo -> {
                    AutoService.loadAppModuleService()?.run {
                        startUserCenterActivity(requireContext(), adapter!!.data[position].userInfo.name)
                    }
                }
            }
        }

        // The first callback gets the parent row index and the reply's index in that row's
        // replyList. It targets that reply but anchors the reload on the parent row. The second
        // deletes the reply on the server only; its row is not removed here.
        adapter?.setReplyListeners(
            { parent, position ->
                setPendingReply(true)
                setSelectedPosition(parent)
                replyParentId = adapter!!.data[parent].replyList[position].id
                fillReplyHint(adapter!!.data[parent].replyList[position])
            },
            { parent, position ->
                cycleModel!!.deleteComment(adapter!!.data[parent].replyList[position].id)
            }
        )

        mViewBinding.etReplyComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                val inputManager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.hideSoftInputFromWindow(mViewBinding.etReplyComment.windowToken, 0)
                // Only input that is non-empty after trimming is sent.
                if (!TextUtils.isEmpty(mViewBinding.etReplyComment.text.toString().trim())) {
                    cycleModel!!.sendComment(
                        cycle?.id!!,
                        mViewBinding.etReplyComment.text.toString().trim(),
                        replyParentId
                    )
                }
            }
            false
        }

        mViewBinding.ivGift.setOnClickListener {
            val fm = ActivityStack.getInstance().getCurrentAppCompatActivity()?.supportFragmentManager!!
            AutoService.loadLiveStudioService()?.run {
                showGiftDialogInCycle(
                    requireContext(), fm, cycle!!.userInfo.name, cycle.id.toString()
                ) {
                    // The callback value is added to the shared cycle's giftCount, so the change
                    // is visible wherever that entity is used.
                    cycle.statistics.giftCount += it
                    mViewBinding.tvCommentNum.text = requireContext().getString(
                        R.string.cycle_comment_num,
                        commentCount
                    ) + "," + cycle.statistics.giftCount + "礼物"
                }
            }
        }
    }

    private fun initRecyclerView() {
        // The second argument is whether the cycle's userInfo.name equals
        // AppLocalConfig.getUserId().
        adapter = CycleCommentAdapter(arrayListOf(), cycle?.userInfo?.name == AppLocalConfig.getUserId())
        mViewBinding.rvComment.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        mViewBinding.rvComment.adapter = adapter
        commentCount = cycle?.statistics!!.commentCount
        // The first header shows only the comment count; the observers add the gift count later.
        mViewBinding.tvCommentNum.text = requireContext().getString(R.string.cycle_comment_num, commentCount)
    }

    /**
     * Turns the input hint into the reply label plus the nickname in colour, clears the input and
     * raises the keyboard. For the current user's own entries it returns early, but the caller has
     * already set replyParentId.
     */
    private fun fillReplyHint(data: CycleCommentEntity) {
        if (data.userInfo.name == AppLocalConfig.getUserId()) {
            return
        }
        val stringBuilder =
            SpannableString(requireContext().resources.getString(R.string.cycle_reply) + "\r" + data.userInfo.nickname)
        // the nickname is matched literally, not as a regular expression
        val matcher = Pattern.compile(Pattern.quote(data.userInfo.nickname)).matcher(stringBuilder)
        // Every match is coloured, including any copy of the nickname inside the reply label
        // itself.
        while (matcher.find()) {
            val start = matcher.start()
            val end = matcher.end()
            stringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_6)),
                start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        mViewBinding.etReplyComment.setText("")
        mViewBinding.etReplyComment.hint = stringBuilder
        mViewBinding.etReplyComment.showSoftInput()
    }

    /**
     * Lets code outside this class, such as the reply callbacks above, choose which parent row a
     * reply reload goes to.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    fun setPendingReply(pending: Boolean) {
        pendingReply = pending
    }

    /**
     * Clears every reply target, so the next send is a top-level comment under the default hint.
     */
    override fun onResetState() {
        super.onResetState()
        replyParentId = 0
        heldReplyId = 0
        pendingReply = false
        mViewBinding.etReplyComment.setText("")
        mViewBinding.etReplyComment.hint = requireContext().getString(R.string.cycle_hint_reply)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogCycleCommentBinding.inflate(inflater, container, false)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is scoped to this dialog and must exist before observeViewModel runs.
        cycleModel = ViewModelProvider(this).get(CycleModel::class.java)
        initRecyclerView()
        initListeners()
        observeViewModel()
    }
}
