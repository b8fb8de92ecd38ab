/*
 * Loads the fan club members of the anchor named in the arguments, PAGE at a time, and lists each
 * one by nickname or name. Pull to refresh reloads from offset 0 and replaces the list; load more
 * asks from the current member count and appends. The server's total decides whether load more
 * stays enabled. When the view is destroyed, pending requests are cleared and binding is set to
 * null, so results that arrive late are dropped.
 */
package com.lorvedor.module.livestudio.fragment.guard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.LiveStringRes
import com.lorvedor.module.livestudio.bean.message.MemberPage
import com.lorvedor.module.livestudio.databinding.LiveStudioFragmentFansListBinding
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The members of an anchor's fan club, page by page; back returns to the panel below. */
class FansListFragment : Fragment() {
    /**
     * Not null only between onCreateView and onDestroyView.
     */
    private var binding: LiveStudioFragmentFansListBinding? = null
    private val members = ArrayList<MemberPage.Member>()
    private val disposables = CompositeDisposable()

    interface Service {
        @FormUrlEncoded
        @POST("app/fans/group/member/list")
        fun members(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<MemberPage>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        /**
         * start is an offset and count the page size; for example, start 40 with count 20 asks for
         * the next 20 members after the first 40.
         */
        fun members(anchorName: String, start: Int) =
            getApi().members(makeBasicParams().apply { put("anchorName", anchorName); put("start", start); put("count", PAGE) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LiveStudioFragmentFansListBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // onCreateView has just set binding, so it is not null here.
        val b = binding!!
        b.icPlayerBack.setOnClickListener { parentFragmentManager.popBackStack() }
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerView.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = members[position].nickname ?: members[position].name
            }
            override fun getItemCount() = members.size
        }
        b.smartRefreshLayout.setOnRefreshListener { load(0) }
        // The next page starts where the list ends; with 20 members loaded it asks from 20.
        b.smartRefreshLayout.setOnLoadMoreListener { load(members.size) }
        load(0)
    }

    private fun load(start: Int) {
        // A missing anchor name is sent as an empty string.
        val anchorName = requireArguments().getString(KEY_ANCHOR).orEmpty()
        disposables.add(Api.members(anchorName, start).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ page ->
                val b = binding ?: return@subscribe
                // Only a load from 0 replaces the list; any other start appends to it.
                if (start == 0) members.clear()
                page.list?.let(members::addAll)
                b.tvFansCount.text = getString(LiveStringRes.fans_member_count, page.total)
                b.smartRefreshLayout.finishRefresh()
                b.smartRefreshLayout.finishLoadMore()
                // With 40 loaded and a total of 45 load more stays on; at 45 of 45 it turns off.
                b.smartRefreshLayout.setEnableLoadMore(members.size < page.total)
                b.recyclerView.adapter?.notifyDataSetChanged()
            }, { binding?.smartRefreshLayout?.run { finishRefresh(false); finishLoadMore(false) } }))
    }

    override fun onDestroyView() {
        // clear, unlike dispose, leaves the container usable if the view is created again.
        disposables.clear()
        binding = null
        super.onDestroyView()
    }

    companion object {
        private const val KEY_ANCHOR = "key_anchor_name"
        private const val KEY_VID = "key_vid"
        private const val PAGE = 20

        /** The anchor's own club ([isAnchor]) shows the same member list. */
        fun show(fm: FragmentManager, @IdRes containerId: Int, anchorName: String, vid: String, isAnchor: Boolean) =
            show(fm, containerId, anchorName, vid)

        /**
         * Adds the list over containerId and puts it on the back stack, so the back button's
         * popBackStack shows what was underneath again.
         */
        fun show(fm: FragmentManager, @IdRes containerId: Int, anchorName: String, vid: String) {
            val fragment = FansListFragment()
            fragment.arguments = Bundle().apply { putString(KEY_ANCHOR, anchorName); putString(KEY_VID, vid) }
            fm.beginTransaction().add(containerId, fragment).addToBackStack("FansListFragment").commit()
        }
    }
}
