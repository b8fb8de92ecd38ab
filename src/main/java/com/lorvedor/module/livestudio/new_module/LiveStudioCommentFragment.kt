/*
 * Shows a live room's chat stream in a comment list. When the parent fragment manager delivers a
 * result under the start key carrying a video id and an anchor flag, the fragment registers itself
 * with the live message monitor for that id. Custom messages then arrive as JSON at the annotated
 * method and pass through LiveEventParser to PraiseMessageHandler, which adds praise text or
 * comment items to the list view. Taps on user names open a user card through the app module
 * service, using the stored anchor flag. The registration is undone in onDestroyView with the same
 * video id.
 */
package com.lorvedor.module.livestudio.new_module

import com.lorvedor.evlivemodule.message.callback.EVLiveStudioMessageMonitor
import com.lorvedor.evlivemodule.message.callback.annotation.EVLiveStudioReceiveCustomMessage
import com.lorvedor.module.livestudio.bean.message.ChatMessageEntity
import com.lorvedor.module.livestudio.databinding.FragmentLiveStudioCommentBinding
import com.lorvedor.module.livestudio.parser.CommentMessageListener
import com.lorvedor.module.livestudio.parser.LiveEventParser
import com.lorvedor.module.livestudio.view.comment.LiveStudioCommentListView
import com.lorvedor.sdk.viewlibrary.interfaces.CommentReply
import com.lorvedor.sdk.viewlibrary.interfaces.RoomEventListener
import com.lorvedor.sdk.viewlibrary.interfaces.ViewEventListener
import com.brivatix.common.util.JsonUtil
import com.brivatix.common.util.LogUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.auto_service.AutoService
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

class LiveStudioCommentFragment :
    BaseFragment<BaseViewModel, FragmentLiveStudioCommentBinding>() {
    /**
     * Built once with the inner handler, so every message the parser reports ends up in this
     * fragment's list view.
     */
    private val messageParser = LiveEventParser(PraiseMessageHandler())
    private var isAnchor = false
    private var videoId: String? = null


    companion object {
        private val TAG = LiveStudioCommentFragment::class.java.simpleName
    }

    override fun initView() {
    }

    private  fun registerMonitor() {
        // Without a video id nothing is registered. The id only arrives with the start result, so
        // the fragment receives no messages before that.
        videoId?.let {
            EVLiveStudioMessageMonitor.getInstance().register(this, it)
        }
    }

    private fun unregisterMonitor() {
        videoId?.let {
            EVLiveStudioMessageMonitor.getInstance().unregister(this, it)
        }
    }

    override fun initData() {
        super.initData()
        parentFragmentManager.setFragmentResultListener(
            "LiveStudioCommentFragment_request_key_start",
            this
        ) { requestKey, result ->
            LogUtil.log(TAG, "requestKey =" + requestKey + "    result = " + JsonUtil.toJson(result))
            // A missing "bd_vid" yields null, which makes registerMonitor a no-op. A missing
            // "isAnchor" reads as false.
            videoId = result.getString("bd_vid")
            isAnchor = result.getBoolean("isAnchor")
            registerMonitor()
        }
    }

    override fun initListener() {
        super.initListener()
        binding.listView.setLiveStudioUserInfoClickListener(object: RoomEventListener {
            override fun onNotify(userId: String?, showInRoom: Boolean?) {
                // No card is requested for a null or empty user id.
                if (userId.isNullOrEmpty()) return
                AutoService.loadAppModuleService()?.let {
                    it.userShow(
                        childFragmentManager,
                        userId,
                        isAnchor,
                        showInRoom
                    )
                }
            }

            override fun onNotifyDetail(
                userId: String?,
                showInRoom: Boolean?,
                showGod: Boolean?,
                sid: String?
            ) {
                if (userId.isNullOrEmpty()) return
                // The detail card is requested only when showGod is non-null; with a null showGod
                // the tap does nothing.
                showGod?.let {
                    AutoService.loadAppModuleService()?.let {
                            it.userGodShow(
                                childFragmentManager,
                                userId,
                                isAnchor,
                                showInRoom,
                                false,
                                showGod,
                                sid
                        )
                    }
                }
            }
        })
        binding.listView.setILiveStudioCommentReplyListener(CommentReplyListener())
    }

    /**
     * 点赞消息显示到评论列表
     */
    inner class PraiseMessageHandler : CommentMessageListener() {
        override fun onPraise(praiseMmdEntity: ChatMessageEntity.PraiseMmdEntity) {
            binding.listView.addPraiseMessage(praiseMmdEntity.content)
        }

        /**
         * Only the comment item is added to the list; the praise argument is not used here.
         */
        override fun onComment(item: LiveStudioCommentListView.CommentItem, praise: ChatMessageEntity.PraiseMmdEntity) = binding.listView.addComment(item)
    }

    /**
     * 回复事件不做处理
     */
    class CommentReplyListener : ViewEventListener {
        override fun onEvent(commentReply: CommentReply) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with registerMonitor in the start listener. The handler writes to binding, so
        // unregistering here stops message delivery once the view is gone.
        unregisterMonitor()
    }

    /**
     * 接收直播消息
     */
     @EVLiveStudioReceiveCustomMessage
     fun onEVLiveStudioReceiveCustomMessage(json: String) {
         // Hands the raw payload to the parser built with PraiseMessageHandler, which makes the
         // list updates.
         messageParser.parseMessages(json)
    }
}
