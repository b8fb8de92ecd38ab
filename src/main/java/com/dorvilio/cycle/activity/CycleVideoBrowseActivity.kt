/*
 * Shows one post's detail screen, either a video played in the GSY player or an image list in a
 * pager, with the author, counts, caption and actions for star, follow, comment, gift, delete and
 * download. initData reads the extras and asks CycleModel for the detail. The detail observer
 * fills every view and stores the entity in `detail`, which later clicks and LiveData observers
 * read and change in place. Gift results arrive on SendGiftRelatedViewModel's flow, and `hasGift`
 * decides whether a success unlocks the locked video or reloads the page.
 */
package com.dorvilio.cycle.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.brivatix.commen.util.ClickUtil
import com.brivatix.common.util.DensityUtil
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.view.LoadingDialog
import com.talteren.bridge.activity.BaseActivity
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.permission.PermissionRequester
import com.talteren.network.bean.cycle.CycleDetailEntity
import com.talteren.network.model.CycleModel
import com.gyf.immersionbar.ImmersionBar
import com.dorvilio.cycle.adapter.CycleDetailBrowseAdapter
import com.dorvilio.cycle.dialog.CycleCommentDialog
import com.dorvilio.cycle.dialog.CycleConfirmDialog
import com.dorvilio.cycle.dialog.CycleDownloadDialog
import com.dorvilio.cycle.dialog.CycleGiftDialog
import com.dorvilio.cycle.dialog.CycleMenuDialog
import com.dorvilio.cycle.dialog.CycleSVIPDialog
import com.obtavo.app_base.BaseApplication
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.ActivityCycleDetailBinding
import com.obtavo.domainlayer_public_related.model.GiftSendResult
import com.obtavo.domainlayer_public_related.model.SendGiftRelatedViewModel
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import common.base.ui.image.loader.ImageLoader2
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch

/**
 * 视频详情
 */
class CycleVideoBrowseActivity : BaseActivity<CycleModel, ActivityCycleDetailBinding>() {

    companion object {
        /**
         * Puts productId and the finish flag into the intent. The flag defaults to true here, but
         * initData reads false when the extra is absent.
         */
        fun start(activity: Activity, productId: Int, finish: Boolean = true) {
            activity.startActivity(
                Intent(activity, CycleVideoBrowseActivity::class.java)
                    .putExtra("productId", productId)
                    .putExtra("finish", finish)
            )
        }
    }

    /**
     * Read from the intent in initData and used for loading, gift sending and deletion.
     */
    private var productId = 0
    private var adapter: CycleDetailBrowseAdapter? = null
    /**
     * Null until the first detail arrives. Star, follow and gift handlers change its fields in
     * place.
     */
    private var detail: CycleDetailEntity? = null
    /**
     * Cleared on every new detail so the next comment tap builds a dialog around the fresh entity.
     */
    private var commentDialog: CycleCommentDialog? = null
    /**
     * Survives reloads and is flipped only by the expand toggle.
     */
    private var isExpanded = false
    /**
     * True when the gift dialog was opened from the lock view, so a successful gift unlocks
     * playback instead of reloading.
     */
    private var hasGift = false

    private val viewModel: SendGiftRelatedViewModel by viewModels()
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(activityContext) }

    /**
     * Swaps the divider for the player, loads the cover as its thumbnail, builds the options on
     * the player view, then starts playback.
     */
    private fun playVideo(videoUrl: String) {
        binding.line.visibility = View.INVISIBLE
        binding.videoPlayer.visibility = View.VISIBLE
        val imageView = ImageView(this)
        ImageLoader2.load(imageView, detail?.coverUrl!!)
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(false)
            .setUrl(videoUrl)
            .setCacheWithPlay(true)
            .setRotateViewAuto(false)
            .setLockLand(true)
            .setReleaseWhenLossAudio(true)
            .build(binding.videoPlayer)
        binding.videoPlayer.startPlayLogic()
        // For posts without full access, pauses once the position passes previewSize times 1000. A
        // previewSize of 15 pauses after 15000, and the lock overlay is shown.
        binding.videoPlayer.setGSYVideoProgressListener { _, _, currentPosition, _ ->
            if (!detail?.canReadFull!! && currentPosition.toDouble() > (
                        detail?.previewSize!! * 1000)
            ) {
                binding.lockView.visibility = View.VISIBLE
                GSYVideoManager.onPause()
            }
        }
    }

    override fun createObserver() {
        model.detailLiveData.observe(this, Observer { detail ->
            this.detail = detail
            // Any dialog built for the previous detail would hold a stale entity.
            commentDialog = null
            // A productType of 1 plays videoUrl. Every other value feeds imageListUrl to the pager
            // adapter.
            if (detail.productType == 1) {
                // 视频
                playVideo(detail.videoUrl)
            } else {
                // 图片
                adapter?.setList(detail.imageListUrl)
            }
            binding.tvName.text = detail.userInfo.nickname
            ImageLoader2.loadAvatar(binding.ivAvatar, detail.userInfo.logoUrl)
            binding.tvStar.text = formatCount(detail.statistics.starCount)
            binding.tvBrowse.text = formatCount(detail.statistics.playCount)
            binding.tvComment.text = formatCount(detail.statistics.commentCount)

            // Resets to two lines on each load; the expand toggle widens it.
            binding.tvContent.maxLines = 2
            binding.tvContent.text = detail.text
            binding.tvExpanded.text = if (isExpanded) "收起" else "展开"
            // The text layout exists only after measuring, so the truncation check is posted.
            binding.tvContent.post {
                try {
                    val layout = binding.tvContent.layout
                    // Ellipsis on the second line means the caption is cut off, so the expand
                    // toggle is shown. A null layout throws, and the empty catch leaves the toggle
                    // unchanged.
                    if (layout.lineCount > 1 && layout.getEllipsisCount(1) > 0) {
                        binding.tvExpanded.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                }
            }
            binding.tvCount.text =
                "${detail.statistics.commentCount}评论，${detail.statistics.giftCount}礼物"
            // The signed-in user's id is compared with userInfo.name. The owner gets the more menu
            // and no follow button.
            if (AppLocalConfig.getUserId() == detail.userInfo.name) {
                binding.tvFollow.visibility = View.GONE
                binding.ivMore.visibility = View.VISIBLE
            } else {
                binding.ivMore.visibility = View.GONE
                if (detail.userInfo.followed) {
                    binding.tvFollow.visibility = View.GONE
                } else {
                    binding.tvFollow.visibility = View.VISIBLE
                }
            }

            // Tapping the lock overlay marks the gift as an unlock, then opens a gift dialog
            // priced at the post's price that sends a gift for this product.
            binding.lockView.bind(this.detail?.coverUrl!!) {
                hasGift = true
                CycleGiftDialog.Builder()
                    .setPrice(this.detail?.price!!)
                    .setOnSendListener { giftId, senderId ->
                        viewModel.sendGiftRelated(senderId,giftId, detail.userInfo.userId.toString(),0,productId,"k")
                    }
                    .build()
                    .show()
            }

            // The comment panel reports new comment counts to tvComment and gift counts to
            // GiftCountListener.
            binding.layoutComment.bind(this.detail, { count ->
                binding.tvComment.text = "$count"
            }, GiftCountListener(this))
            // Only the first mentioned user is shown, and only when the list is non-empty.
            if (!detail.atUserList.isNullOrEmpty()) {
                binding.livingView.visibility = View.VISIBLE
                binding.livingView.bind(detail.atUserList[0], true)
            }

            updateStarState(detail.star)
            // Requested after the views are filled, on every detail load.
            model.loadProductState(productId)
        })

        // Adjusts starCount locally by one, up or down, then redraws the icon and count without
        // reloading.
        model.starLiveData.observe(this, Observer {
            detail?.star = it
            if (it) {
                detail?.statistics!!.starCount++
            } else {
                detail?.statistics!!.starCount--
            }
            updateStarState(it)
        })

        // Signals other screens through the "deleteProduct" channel before closing.
        model.getDeleteLiveData().observe(this, Observer {
            LiveDataBusX.getInstance().getChannel("deleteProduct", Boolean::class.java)
                .value = true
            finish()
        })

        // Updates the follow button and posts the changed detail on "cycleDetail".
        model.getFollowLiveData().observe(this, Observer {
            detail?.userInfo?.followed = it
            if (it){
                binding.tvFollow.visibility = View.GONE
            }else{
                binding.tvFollow.visibility = View.VISIBLE
            }
            LiveDataBusX.getInstance().getChannel("cycleDetail", CycleDetailEntity::class.java)
                .postValue(detail)
        })

        model.getShowFindPageLiveData().observe(this, Observer {
            LiveDataBusX.getInstance().getChannel("key_show_find_page",Any::class.java)
                .postValue(false)
        })

         // Collects gift results for the activity's lifecycle scope.
         lifecycleScope.launch {
            viewModel.giftResultFlow.collect{
                when (it) {
                    is GiftSendResult.Success -> {
                        run {
                            // Counts the gift locally and rewrites the combined comment and gift
                            // text.
                            detail?.statistics!!.giftCount++
                            binding.tvCount.text =
                                "${detail?.statistics!!.commentCount}评论，${detail?.statistics!!.giftCount}礼物"
                            // An unlock gift grants full access, hides the lock and resumes the
                            // player. Other gifts reload the detail through initData.
                            if (hasGift) {
                                detail?.canReadFull = true
                                binding.lockView.visibility = View.GONE
                                binding.videoPlayer.onVideoResume(false)
                            } else {
                                ToastUtil.showToast(activityContext, "赠送成功！")
                                initData()
                            }
                        }
                    }
                    is GiftSendResult.InsufficientBalance -> {
                            ToastUtil.showToast(BaseApplication.appContext, "余额不足，请充值后再试")
                    }
                    is GiftSendResult.Failure -> {
                        ToastUtil.showToast(BaseApplication.appContext, it.message)
                    }
                }
            }
        }
    }

    /**
     * Also called after a non-unlock gift succeeds, which refetches the detail and re-runs the
     * detail observer.
     */
    override fun initData() {
        productId = intent.getIntExtra("productId", 0)
        val finish = intent.getBooleanExtra("finish", false)
        model.loadDetail(productId, finish)
    }


    override fun initListener() {
        binding.ivBack.setOnClickListener {
            finish()
        }
        binding.tvStar.setOnClickListener {
            detail?.let {
                // Sends the opposite of the current star state. The result arrives through
                // starLiveData.
                model.setStar(it.id, !it.star)
            }
        }
        binding.tvComment.setOnClickListener {
            // The dialog is built with the detail held at that moment and reused on later taps
            // until a new detail arrives.
            if (detail == null) return@setOnClickListener
            if (commentDialog == null) {
                commentDialog = CycleCommentDialog(detail) { count ->
                    binding.tvComment.text = "$count"
                }
                commentDialog!!.show()
            } else {
                commentDialog!!.show()
            }
            // Gifts sent from here on take the reload path, not the unlock path.
            hasGift = false
        }

        binding.tvFollow.setOnClickListener {
            // Drops taps that come too close together.
            if (ClickUtil.isFastClick()) return@setOnClickListener
            model.setFollow(detail!!.userInfo.name, !detail!!.userInfo.followed)
        }

        binding.ivAvatar.setOnClickListener {
            AutoService.loadAppModuleService()?.startUserCenterActivity(activityContext, detail!!.userInfo.name)
        }
        // Menu, then confirmation dialog, then ConfirmListener deletes the product. The delete
        // observer closes the screen.
        binding.ivMore.setOnClickListener {

            CycleMenuDialog {
                CycleConfirmDialog(
                    resources.getString(R.string.cycle_delete_tip),
                    ConfirmListener(this)
                ).show()
            }.show()
        }
        // Expanded shows up to 10 lines and collapsed shows 2. The text is set again after
        // changing maxLines.
        binding.tvExpanded.setOnClickListener {
            isExpanded = !isExpanded
            if (isExpanded) {
                binding.tvExpanded.text = "收起"
                binding.tvContent.maxLines = 10
            } else {
                binding.tvExpanded.text = "展开"
                binding.tvContent.maxLines = 2
            }
            binding.tvContent.text = detail?.text
        }
        binding.ivDownload.setOnClickListener {
            // Download is offered only to SVIP users; others get the SVIP dialog.
            if (AppLocalConfig.getUserInfo()?.isSvip!!) {
                CycleDownloadDialog(true) {
                    // On Android 13 and later no permission is requested. Older versions request
                    // storage read and write.
                    PermissionRequester(this)
                        .request(*if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) emptyArray<String>()
                            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        .subscribe(Consumer {
                            // The subscriber receives whether the request was granted; nothing
                            // happens when it was not.
                            if (it) {
                                loadingDialog.setMessage("下载中...")
                                FileLocalCacheManager.downloadVideo(
                                    activityContext,
                                    detail!!.videoUrl,
                                    detail!!.coverUrl,
                                    detail!!.text
                                ) { percent ->
                                    runOnUiThread {
                                        loadingDialog.setMessage(percent)
                                        // Progress arrives as a percent string. Only the exact
                                        // "100%" dismisses the dialog and reports success.
                                        if (percent == "100%") {
                                            loadingDialog.dismiss()
                                            ToastUtil.showToast(activityContext, "视频保存成功!")
                                        }
                                    }
                                }
                            }
                        })
                }.show()
            } else {
                CycleSVIPDialog().show()
            }
        }
    }

    override fun initView() {
        // Starts with an empty list. Image posts fill it when the detail arrives.
        adapter = CycleDetailBrowseAdapter(ArrayList(), 0.0, false) {}
        binding.viewPager.adapter = adapter
        binding.layoutComment.init()
    }

    override fun initStatusBar() {
        ImmersionBar.with(this)
            .statusBarDarkFont(false)
            .statusBarColor(R.color.transparent)
            .keyboardEnable(false)
            .init()
    }

    /**
     * setCompoundDrawables draws with the drawable's own bounds, so each icon is sized to a 21dp
     * square first.
     */
    private fun updateStarState(star: Boolean) {
        val width = DensityUtil.dip2px(activityContext, 21.0)
        if (star) {
            val drawable = ContextCompat.getDrawable(activityContext, R.drawable.ic_started)!!
            drawable.setBounds(0, 0, width, width)
            binding.tvStar.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = ContextCompat.getDrawable(activityContext, R.drawable.ic_star_white)!!
            drawable.setBounds(0, 0, width, width)
            binding.tvStar.setCompoundDrawables(drawable, null, null, null)
        }
        // Redraws the count as well, because the star observer changes starCount just before
        // calling this.
        binding.tvStar.text = formatCount(detail?.statistics!!.starCount)
    }

    /**
     * 12345 leaves 2345 above the ten-thousand, so it prints "1.2w". 10500 leaves 500, below 1000,
     * so it prints "1w". 1050 prints "1k" and 1234 prints "1.2k". String.format uses the default
     * locale's decimal separator.
     */
    private fun formatCount(count: Int): String {
        return when {
            count >= 10000 -> {
                if (count % 10000 < 1000) {
                    "${count / 10000}w"
                } else {
                    "${String.format("%.1f", count / 10000f)}w"
                }
            }
            count >= 1000 -> {
                if (count % 1000 < 100) {
                    "${count / 1000}k"
                } else {
                    "${String.format("%.1f", count / 1000f)}k"
                }
            }
            else -> {
                "$count"
            }
        }
    }

    /**
     * Releases this player before the base teardown, then every player held by GSYVideoManager.
     */
    override fun onDestroy() {
        binding.videoPlayer.release()
        super.onDestroy()
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the shared player whenever the activity leaves the foreground.
        GSYVideoManager.onPause()
    }

    /**
     * Confirm callback that asks the model to delete the current product. The delete observer
     * handles the result.
     */
    private class ConfirmListener(private val activity: CycleVideoBrowseActivity) : () -> Unit {
        override fun invoke() {
            activity.model.deleteProduct(activity.productId)
        }
    }

    /**
     * Adds the reported number of gifts to the local count and rewrites the comment and gift line.
     */
    private class GiftCountListener(private val activity: CycleVideoBrowseActivity) : (Int) -> Unit {
        override fun invoke(p1: Int) {
            activity.detail!!.statistics.giftCount += p1
            activity.binding.tvCount.text =
                "${activity.detail!!.statistics.commentCount}评论，${activity.detail!!.statistics.giftCount}礼物"
        }
    }

}
