/*
 * Shows one user's short videos in a two-column grid, loading them 20 at a time by page offset.
 * When the user is the signed-in one, it also lets them delete a clip after confirming. initView
 * reads the user id and wires up the adapter. Each onResume calls refreshList, which resets page
 * to 0 and reloads. Load-more reuses the offset that the previous response stored in page, and a
 * successful delete triggers a full refresh.
 */
package com.qz.video.fragment

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.lorvedor.sdk.network.observer.ResponseObserver as BaseObserver
import app.lotus.api.LotusApi as VideoApi
import com.brivatix.ui.dialog.ConfirmDialog
import com.lorvedor.sdk.network.session.UserSession
import com.gartelor.tree.databinding.FragmentUserPageShortVideoBinding
import com.talteren.bridge.activity.BaseFragment
import com.qz.video.adapter_new.UserPageShortVideoAdapter
import com.talteren.network.bean.PageBean
import com.qz.video.mvp.qz.activity.YZBTikTokActivity
import com.qz.video.utils.ToastUtils2
import com.rockingzoo.R
import com.dorvilio.video.bean.ShortVideoListBean
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel

class UserPageShortVideoFragment :BaseFragment<BaseViewModel, FragmentUserPageShortVideoBinding>(){

    private var page = 0
    private var userId: String? = ""
    private lateinit var adapter: UserPageShortVideoAdapter
    private var isSelf: Boolean = false

    companion object Factory {
        /**
         * The user id is stored under the "data" key, which initView reads back into userId.
         */
        fun newInstance(userId: String?): UserPageShortVideoFragment {
            return UserPageShortVideoFragment().apply {
                arguments = Bundle().apply {
                    putString("data", userId)
                }
            }
        }
    }

    private fun confirmDeleteVideo(clipsId: String) {
        ConfirmDialog(
            "这么好的视频确定要删除吗？",
            block = {
                deleteVideo(clipsId)
            }
        ).showDialog()
    }

    private fun deleteVideo(clipsId: String) {
        VideoApi.deleteClip(clipsId).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Any, Any>() {
                override fun onSuccess(t: Any?) {
                    if (!isAdded) {
                        return
                    }
                    ToastUtils2.showToast(requireContext(), getString(R.string.delete_success))
                    refreshList()
                }
            })
    }

    private fun loadVideos() {
        // If an earlier response left page at zero or below, the request starts again from offset
        // 0.
        if (page <= 0) {
            page = 0
        }

        // With a null userId no request is made and the list keeps its current contents.
        userId?.let {
            VideoApi.getAnchorShortVideos(it, page, 20).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<PageBean<ShortVideoListBean>, Any>() {
                    override fun onSuccess(t: PageBean<ShortVideoListBean>) {
                        // This callback checks isDetached, while the delete callback checks
                        // isAdded before touching the context.
                        if (this@UserPageShortVideoFragment.isDetached) {
                            return
                        }
                        // page becomes the server's next offset, so if next is 20, the following
                        // load-more asks for offset 20.
                        page = t.next
                        // A response whose start is zero or below is treated as the first page and
                        // replaces the list; later pages are appended.
                        if (t.start <= 0) {
                            adapter.clear()
                        }
                        val list = t.list
                        if (list.isNullOrEmpty()) {
                            adapter.setEmptyView(R.layout.item_recycler_user_center_gift_empty)
                        } else {
                            adapter.addData(list)
                        }
                        // Load-more stays available only while the server reports a positive next
                        // offset.
                        binding.refreshView.setEnableLoadMore(t.next > 0)
                        if (binding.refreshView.isLoading) {
                            binding.refreshView.finishLoadMore()
                        }
                    }
                })
        }
    }

    fun refreshList() {
        page = 0
        loadVideos()
    }


    override fun onResume() {
        super.onResume()
        // The list reloads from the first page every time the fragment resumes, for example after
        // returning from the player.
        refreshList()
    }

    override fun initView() {

        userId = arguments?.getString("data")

        // isSelf is true only for a non-null id equal to the session user name; the adapter
        // receives this flag.
        isSelf = userId != null && userId == UserSession.Accessor.getUserName()

        adapter = UserPageShortVideoAdapter(isSelf)
        binding.recyclerView.layoutManager = GridLayoutManager(this.requireContext(), 2)
        binding.recyclerView.adapter = adapter

        // 点击事件
        adapter.addChildClickViewIds(R.id.delete)

        // Only clicks on the delete view act, and items without a clipsId are ignored.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.delete) {
                val item = adapter.getItem(position)
                item.clipsId?.let {
                    confirmDeleteVideo(it)
                }
            }
        }

        // Opens the player with the tapped position, this user's id and type "4".
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(requireContext(), YZBTikTokActivity::class.java)
            intent.putExtra("position", position)
            intent.putExtra("userName", userId)
            intent.putExtra("type", "4")
            startActivity(intent)
        }

        binding.refreshView.setOnLoadMoreListener { loadVideos() }
        // Pull-to-refresh is turned off, so reloads come from onResume or after a delete.
        binding.refreshView.setEnableRefresh(false)
    }
}
