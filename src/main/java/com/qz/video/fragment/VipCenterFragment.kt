/*
 * Shows a noble level's permission list in a three-column grid, with a description footer at the
 * bottom. Its level, image id and permission list come from the fragment arguments, under the keys
 * the companion exposes. onCreateView inflates the layout, finds the RecyclerView and then calls
 * initAdapter. Tapping the adapter posts an app-scoped NobleCenterPlayAnim event.
 */
package com.qz.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivatix.ui.manager.WrapContentGridLayoutManager
import com.qz.video.adapter.VipCenterAdapter
import com.qz.video.base.BaseFragment
import com.qz.video.event.NobleCenterPlayAnim
import com.rockingzoo.R
import com.obtavo.datalayer_public_related.bean.UserNoblePermission
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider

class VipCenterFragment : BaseFragment() {

    private var level = 0

    private var imgId = 0

    private var permissions: List<UserNoblePermission>? = null

    /**
     * The getters let callers build the argument bundle with the same key names this fragment
     * reads back.
     */
    companion object {
        @JvmField
        var typeKey = "VIP_TYPE"

        fun getVipDataKey() = vipDataKey

        fun getLevelKey() = levelKey

        fun getImgIdKey() = imgIdKey

        private var vipDataKey = "VIP_DATA"

        private var levelKey = "NOBLE_LEVEL"

        private var imgIdKey = "IMG_ID"
    }

    private var recyclerView: RecyclerView? = null

    private fun initAdapter() {
        // This empty list is replaced a few lines later by the list taken from the arguments.
        permissions = mutableListOf()
        // requireArguments throws if no bundle was set, and missing int keys read as 0.
        level = requireArguments().getInt(levelKey)
        imgId = requireArguments().getInt(imgIdKey)
        // If the key is absent, the cast yields null, and that null list is passed to the adapter.
        permissions =
            requireArguments().getSerializable(vipDataKey) as List<UserNoblePermission>?
        recyclerView?.layoutManager = WrapContentGridLayoutManager(requireActivity(), 3)
        val adapter = VipCenterAdapter(activity, level, true, permissions)
        // Existing footers are cleared first so exactly one description footer is shown.
        adapter.removeAllFooterView()
        val inflate =
            LayoutInflater.from(context)
                .inflate(R.layout.layout_footer_vip_center_description, null)
        adapter.addFooterView(inflate)
        recyclerView?.adapter = adapter
        recyclerView?.setHasFixedSize(true)
        adapter.setClickListener {
            // Broadcasts the current noble level and image so the play animation can start
            val anim = NobleCenterPlayAnim(level, imgId)
            FlowEventBusApplicationScopeViewModelProvider.getInstance(EventBusCore::class.java)
                .postEvent(NobleCenterPlayAnim::class.java.name, anim, 0L)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.fragment_vip_center_layout, null)
        recyclerView = view.findViewById(R.id.recycler_view)
        // initAdapter must run after recyclerView is assigned; otherwise its null-safe calls set
        // no layout manager or adapter.
        initAdapter()
        return view
    }
}
