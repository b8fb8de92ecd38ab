/*
 * Shows a vertical list of games tied to a live video id and opens a tapped game in a bottom web
 * dialog. Other code drives it through fragment results on the parent fragment manager. sendVid
 * posts the id, and the listener stores it and fetches the list from GameRepository into
 * MoreGamesAdapter. sendShow stores a dismiss callback in the companion, which is shared by every
 * instance. That callback runs on a tap on the root view or after a game opens, and is cleared in
 * onDestroy. bindListeners needs the adapter that initViews creates, since it dereferences it with
 * !!.
 */
package com.lorvedor.module.livestudio.fragment.studio

import android.os.Bundle
import android.widget.ImageView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.databinding.FragmentLiveMoreAcrivityBinding
import com.lorvedor.module.livestudio.net.game.GameRepository
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.session.UserSession
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.RxTimerUtil
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.activity.BaseFragment
import com.talteren.bridge.dialog.agentweb.WebViewBottomDialog
import com.obtavo.app_base.adapter.MyBaseQuickAdapter
import com.obtavo.datalayer_public_related.net.jetpack.BaseViewModel
import io.reactivex.disposables.Disposable

class LiveStudioMoreActivityFragment : BaseFragment<BaseViewModel, FragmentLiveMoreAcrivityBinding>() {

    companion object {
        /**
         * Kept in the companion, so it is not per instance; it is only invoked when it casts to a
         * no-argument function returning Unit, and any other value is skipped by the safe casts.
         */
        private var dismissCallback: Any? = null

        /**
         * Posts the id under the init key; a null id reaches the listener as an empty string
         * through the elvis fallback.
         */
        fun sendVid(fragmentManager: FragmentManager, vid:String?) {
            val bundle = Bundle()
            bundle.putString("vid", vid)
            fragmentManager.setFragmentResult("LiveStudioActivityFragment_init", bundle)
        }

        fun setDismissCallback(callback: Any?) {
            dismissCallback = callback
        }

        /**
         * Stores onDismiss in the shared field first, then posts an empty bundle under the show
         * key.
         */
        fun sendShow(fragmentManager: FragmentManager, onDismiss: ()->Unit) {
            setDismissCallback(onDismiss)
            fragmentManager.setFragmentResult("LiveStudioActivityFragment_show", Bundle())
        }

    }


    private var layoutManager: LinearLayoutManager? = null
    private var adapter: MoreGamesAdapter? = null
    private var vid: String? = null
    override fun createObserver() {
        // Registered with this fragment as lifecycle owner, so results are delivered only while it
        // is at least started; each new id overwrites vid and starts a fresh load.
        parentFragmentManager.setFragmentResultListener("LiveStudioActivityFragment_init", this) { _, bundle ->
            val newVid = bundle.getString("vid") ?: ""
            vid = newVid
            loadGames(newVid)
        }

        parentFragmentManager.setFragmentResultListener("LiveStudioActivityFragment_show", this) { _, bundle ->
            Unit
        }

    }

    override fun bindListeners() {
        // position indexes adapter.data directly; types 1 and 2 both open the game URL in the web
        // dialog, and any other type does nothing.
        adapter!!.setOnItemClickListener { _, _, position ->
            val entity = adapter!!.data[position] as GameInPlayerEntity
            when (entity.type) {
                1 -> openGameWebView(entity.gameUrl, entity.ratioHeight, entity.ratioWidth)
                2 -> openGameWebView(entity.gameUrl, entity.ratioHeight, entity.ratioWidth)
                else -> {
                }
            }
        }

        // Taps on the root that the list does not consume run the shared dismiss callback, if one
        // is set.
        binding.root.setOnClickListener {
            (dismissCallback as? ()->Unit)?.invoke()
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Because the field lives in the companion, destroying any instance clears whatever
        // callback is currently stored.
        dismissCallback = null
    }

    override fun initViews() {
        adapter = MoreGamesAdapter()
        layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvRecommend.layoutManager = layoutManager
        binding.rvRecommend.adapter = adapter
        // Both refresh and load-more are off, so the list changes only through loadGames.
        binding.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.setEnableRefresh(false)

    }

    override fun onLazyLoad() {
    }

    inner class MoreGamesAdapter : MyBaseQuickAdapter<GameInPlayerEntity, BaseViewHolder>(R.layout.item_live_studio_more_game,
        ArrayList()) {
        override fun convert(holder: BaseViewHolder, item: GameInPlayerEntity) {
            super.convert(holder, item)
            holder.getView<ImageView>(R.id.iv_game_thumb).let {
                // The Glide request is bound to the host activity rather than this fragment.
                Glide.with(requireActivity()).load(item.iconUrl).into(it)
            }
        }
    }

    /**
     * The request has a single vid parameter. A successful response replaces the whole list. Both
     * failure paths show the error message as a toast through the network client's context.
     */
    private fun loadGames(vid: String) {
        ArrayMap<String, String>().apply {
            put("vid", vid)
        }.let { map ->
            RxTimerUtil.schedule(GameRepository.gameList(map)).subscribe(
                object : ResponseObserver<List<GameInPlayerEntity>, Any>() {

                    override fun onOtherError(e: Throwable) {
                        ToastUtil.show(EVBaseNetworkClient.context(), e.message)
                    }

                    override fun onSuccess(t: List<GameInPlayerEntity>) {
                        adapter?.setList(t)
                    }

                    override fun onFail(e: FailResponse<Any>?) {
                        ToastUtil.show(EVBaseNetworkClient.context(), e?.message)
                    }

                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }
                }
            )
        }

    }

    private fun openGameWebView(url: String?, ratioHeight: Int, ratioWidth: Int) {
        if (url.isNullOrEmpty()) {
            return
        }

        // A zero or negative ratio falls back to 1046 by 750, so one bad side does not produce a
        // zero or divide-by-zero height.
        val ratioH = ratioHeight.takeIf { it > 0 } ?: 1046
        val ratioW = ratioWidth.takeIf { it > 0 } ?: 750

        // The height is screen width times ratioH divided by ratioW in integer math. For example,
        // with the defaults on a 1080 px wide screen it is 1046 * 1080 / 750 = 1506 px. The
        // current vid and session id go along as parameters, and the dismiss callback runs after
        // show.
        WebViewBottomDialog.Builder(parentFragmentManager)
            .url(url)
            .addParam("vid", vid)
            .addParam("sessionid", UserSession.Accessor.sessionId())
            .height(ratioH * (requireActivity().resources.displayMetrics.widthPixels) / ratioW)
            .build().show()

        (dismissCallback as? ()->Unit)?.invoke()

    }
}
