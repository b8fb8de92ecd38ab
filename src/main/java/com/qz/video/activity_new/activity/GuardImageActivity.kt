/*
 * Shows a three-column grid of guard images for the anchor named by the "anchor_name" intent
 * extra, with two tabs that choose which image list the server returns. loadData fetches a
 * GuardImageInfo and uses its isHideImage flag to style the default button before it hands the
 * images to the adapter. Tapping an image, or the default button, sends an id through
 * setHideImage; on success that call reloads the list and posts EventBusMessage(43). Each tab
 * click sets isUpdateGradeTab before it calls startRefresh, because loadData reads that flag to
 * build its request.
 */
package com.qz.video.activity_new.activity

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.qz.video.activity_new.base.BaseRefreshListActivity
import com.qz.video.activity_new.item.GuardImageRvAdapter
import com.qz.video.activity_new.view.FullyGridLayoutManager
import com.qz.video.bean.eventbus.EventBusMessage
import com.qz.video.bean.guard.GuardImageInfo
import com.rockingzoo.R
import app.lotus.api.LotusApi
import kotlinx.android.synthetic.main.activity_guard_image_layout.*

/**
 * 守护形象列表/修改页面
 */
class GuardImageActivity : BaseRefreshListActivity() {

    private var anchorName: String? = null
    private var imageAdapter: GuardImageRvAdapter? = null
    // False means the first tab is selected and true means the update-grade tab; loadData passes
    // this value to getGuardImage.
    private var isUpdateGradeTab = false

    override fun setupRecyclerView(recyclerView: RecyclerView) {
        // The adapter reports the id of the tapped image, and that id goes straight to
        // setHideImage to be submitted.
        imageAdapter = GuardImageRvAdapter(this) { urlId ->
            setHideImage(urlId)
        }
        val layoutManager = FullyGridLayoutManager(this, 3)
        layoutManager.setOrientation(RecyclerView.VERTICAL)
        mRecyclerView.setNestedScrollingEnabled(false)
        mRecyclerView.setLayoutManager(layoutManager)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.setFocusable(false)
        mRecyclerView.setAdapter(imageAdapter)
        // Load-more is turned off because loadData ignores the page number and fetches the whole
        // list in one request.
        mRefreshLayout.setEnableLoadMore(false)
    }

    override fun initViews() {
        super.initViews()
        setPageTitle(R.string.guard_image_manager)
        anchorName = intent.getStringExtra("anchor_name")
        tv_set_default.setOnClickListener {
            // The current state is read from the label text, which loadData sets to already_set
            // when isHideImage is true, so a click while already set does nothing.
            if (resources.getString(R.string.already_set) != tv_set_default.text.toString()) {
                // 默认
                setHideImage("0")
            }
        }

        ll_tab_hold.setOnClickListener {
            view_line_bottom.visibility = View.VISIBLE
            view_line_bottom2.visibility = View.GONE
            tv_hot_text.setTextColor(resources.getColor(R.color.color_3))
            tv_update_grade.setTextColor(resources.getColor(R.color.color_9))
            isUpdateGradeTab = false
            startRefresh()
        }

        ll_tab_update_grade.setOnClickListener {
            isUpdateGradeTab = true
            startRefresh()
            view_line_bottom.visibility = View.GONE
            view_line_bottom2.visibility = View.VISIBLE
            tv_hot_text.setTextColor(resources.getColor(R.color.color_9))
            tv_update_grade.setTextColor(resources.getColor(R.color.color_3))
        }

    }

    // Submits the chosen id, or "0" from the default button, for this anchor, then refreshes so
    // the button label and grid match the server.
    private fun setHideImage(urlId: String) {
        // The blocking dialog is closed in onFinish, and only while the activity is not finishing.
        showLoadingDialog("", true, true)
        LotusApi.submitImage(urlId, anchorName).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                object : ResponseObserver<Any, Any>() {
                    override fun onFinish() {
                        super.onFinish()
                        if (!isFinishing) {
                            dismissLoadingDialog()
                        }
                    }

                    override fun onSuccess(bean: Any) {
                        startRefresh()
                        org.greenrobot.eventbus.EventBus.getDefault().post(EventBusMessage(43))
                    }

                    override fun onOtherError(e: Throwable) {}
                    override fun onFail(e: FailResponse<Any>?) {}
                })
    }

    // The page argument is unused, so every refresh replaces the adapter data with the full list.
    override fun loadData(refresh: Boolean, page: Int) {
        LotusApi.getGuardImage(anchorName, isUpdateGradeTab).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                object : ResponseObserver<GuardImageInfo?, Any?>() {
                    override fun onSuccess(guardImageInfo: GuardImageInfo?) {
                        // This stops late responses from touching views after the activity has
                        // started finishing.
                        if (isFinishing) {
                            return
                        }
                        finishLoading(refresh)
                        if (guardImageInfo != null) {
                            if (guardImageInfo.isHideImage) {
                                tv_set_default.setText(R.string.already_set)
                                tv_set_default.setBackgroundResource(R.drawable.shape_guard_already_set_bg)
                            } else {
                                tv_set_default.setText(R.string.set_default)
                                tv_set_default.setBackgroundResource(R.drawable.shape_task_red_bg)
                            }
                            val images = guardImageInfo.images
                            // On the update-grade tab, any item whose levelRange is exactly "1级"
                            // is blanked in place. Because images is the same list that is passed
                            // to setData, the adapter receives the changed items.
                            if (isUpdateGradeTab) {
                                for (images1 in images) {
                                    if (TextUtils.equals("1级", images1.levelRange)) {
                                        images1.levelRange = ""
                                    }
                                }
                            }
                            imageAdapter?.setData(guardImageInfo.images)

                        }
                    }

                    override fun onFinish() {
                        super.onFinish()
                        finishLoading(refresh)
                    }

                    override fun onOtherError(e: Throwable) {
                        showLoadError(refresh)
                    }

                    override fun onFail(e: FailResponse<Any?>?) {
                        showLoadError(refresh)
                    }
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_guard_image_layout
    }
}
