/*
 * Shows a full-screen, swipeable gallery of one trend post's images, together with the author's
 * header, a page counter and like and comment buttons. initData reads every value from Intent
 * extras, then fills the header, sets the like icon and builds the ConvenientBanner, whose page
 * callbacks keep the "n/total" counter current. Like, comment and follow actions run RxJava
 * requests that update the views on the main thread. onPause reads the like and comment counts
 * back from the on-screen text and publishes them in a TrendsUpdateEvent, so the caller's list row
 * at `position` can refresh itself.
 */
package com.qz.video.activity_new.activity

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.legacy.widget.Space
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.OnClick
import com.bigkoo.convenientbanner.ConvenientBanner
import com.bigkoo.convenientbanner.listener.OnPageChangeListener
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.bigkoo.convenientbanner.holder.Holder
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.util.ActivityUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.common.util.ToastUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.bridge.auto_service.IAppModuleService
import com.talteren.bridge.utils.AppLocalConfig
import com.talteren.bridge.utils.TimeUtils
import com.talteren.network.bean.TrendsEntity
import com.talteren.network.repository.FollowRepository
import com.talteren.network.response.FollowFriendEntity
import com.qz.video.activity_new.base.BaseInjectActivity
import com.qz.video.app.YZBApplication
import com.qz.video.bean.LikeEntity
import com.qz.video.dialog.CommentDialog
import com.qz.video.utils.ToastUtils2
import com.qz.video.view_new.AutoScaleWidthImageView
import com.rockingzoo.R
import com.obtavo.app_base.lifecycle.LiveDataBusX
import com.obtavo.lib_flow_event_bus.EventBusCore
import com.obtavo.lib_flow_event_bus.FlowEventBusApplicationScopeViewModelProvider
import data.live.app.event.TrendsUpdateEvent
import app.lotus.api.LotusApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class ConvenientBannerActivity : BaseInjectActivity() {
    @BindView(R.id.picture_banner)
    @JvmField
    var banner: ConvenientBanner<String>? = null

    @BindView(R.id.iv_user_logo)
    @JvmField
    var iv_user_logo: ImageView? = null

    @BindView(R.id.tv_trend_comment)
    @JvmField
    var tvComment: AppCompatTextView? = null

    @BindView(R.id.tv_trend_like)
    @JvmField
    var tvLikes: AppCompatTextView? = null

    @BindView(R.id.currentNum)
    @JvmField
    var currentNum: AppCompatTextView? = null

    /**
     * Image URLs shown by the banner. They come from the "image_list" extra, and an empty list
     * makes initData call finish().
     */
    private var imageUrls: MutableList<String> = mutableListOf()
    private var trendsId = 0
    private var trendsEntity: TrendsEntity?=null
    /**
     * Index of the image to open first, passed to setFirstItemPos once the pages are set.
     */
    private var imagePosition=0
    private var commentDialog: CommentDialog? = null
    private var liked = false
    private var likesCount: String? = null
    private var commentsCount: String? = null
    /**
     * Index of this trend in the list that opened the screen. It is sent back unchanged in
     * TrendsUpdateEvent and is separate from the banner's current page.
     */
    private var position: Int = 0



    override fun initData() {
        setStatusHeight(vStatusSpace)
        setStatusBarStyle(true, false, R.color.black1)
        imageUrls = intent.getStringArrayListExtra("image_list") ?: mutableListOf()
        trendsId = intent.getIntExtra("trends_tid", 0)
         imagePosition = intent.getIntExtra("image_position", 0)
        likesCount = intent.getStringExtra("trends_likes")
        commentsCount = intent.getStringExtra("trends_comments")
        liked = intent.getBooleanExtra("trends_status", false)
        position = intent.getIntExtra("position", 0)
        contentType = intent.getIntExtra("type", 0)
        isImageDetail = intent.getBooleanExtra("imageDetail", false)
        userName = intent.getStringExtra("name")
        nickName = intent.getStringExtra("nickname")
        logoUrl = intent.getStringExtra("logoUrl")
        isVerified = intent.getBooleanExtra("isVerify", false)
        // If the extra is missing, publishTime falls back to 10000 ms, so the `!!` when formatting
        // the time cannot hit null.
        publishTime = intent.getLongExtra("publishTime", 10000)
        content = intent.getStringExtra("content")
        // Resolves to null when no "data" extra was passed; every later use goes through `?.` so
        // the header code tolerates that.
        trendsEntity = intent.getSerializableExtra("data") as TrendsEntity?
        try {
            //            详情进入，隐藏头像和用户信息
            if (isImageDetail) {
                tv_user_name?.visibility = View.GONE
                user_is_realy?.visibility = View.GONE
                tv_time_top?.visibility = View.GONE
                tv_mood_desc?.visibility = View.GONE
                iv_user_logo?.visibility = View.GONE
            } else {
                val userLocalId = AppLocalConfig.getUserId()

                //            是否需要关注
                val needFollow: Boolean = userLocalId != trendsEntity?.userInfo?.name && trendsEntity?.userInfo?.followed == false
                tv_attention?.visibility = if (needFollow) View.VISIBLE else View.GONE
                tv_attention?.setOnClickListener { trendsEntity?.let { followUser(it, tv_attention!!) } }
                tv_user_name?.text = nickName
                val isCertified: Boolean = trendsEntity?.userInfo?.realNameAuth == true
                if (isCertified) {
                    user_is_realy?.setImageResource(R.mipmap.user_page_sm_p)
                } else {
                    user_is_realy?.setImageResource(R.mipmap.user_page_sm_n)
                }
                //            显示用户头像名称及时间
                val formattedTime: String = TimeUtils.formatTime(publishTime!!, "yyyy-MM-dd HH:mm")
                tv_time_top?.text = formattedTime
                tv_mood_desc?.text = content
                Glide.with(mActivity)
                    .load(logoUrl)
                    .placeholder(R.drawable.ic_default_thumb)
                    .into(iv_user_logo!!)
                iv_user_logo?.setOnClickListener { v ->
                    val service: IAppModuleService? = AutoService.loadAppModuleService()
                    service?.startUserCenterActivity(this@ConvenientBannerActivity, userName!!)
                }
            }
            banner?.setOnClickListener { }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        tvLikes!!.text = likesCount
        tvComment!!.text = commentsCount
        // finish() only requests closing. The rest of this method still runs with the empty list.
        if (imageUrls.isEmpty()) {
            finish()
        }

        if (liked) {
            val drawable: Drawable = resources.getDrawable(R.drawable.ic_heart_red)
            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        } else {
            val drawable: Drawable = resources.getDrawable(R.drawable.ic_heart)
            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }

        // With zero or one image, looping is turned off, so a single picture cannot be swiped
        // around to itself.
        if (imageUrls.size <= 1) {
            loopEnabled = false;
        }
        // 设置 adapter
        banner!!.setPages(NetImageHolderCreator(), imageUrls)
            .setCanLoop(loopEnabled)
            .setOnItemClickListener { v ->
                // 点击图片切换信息栏的显示
                layoutVisible = !layoutVisible
                if (layoutVisible) {
                    cs_layout?.visibility = View.VISIBLE
                } else {
                    cs_layout?.visibility = View.GONE
                }
            }
            .setOnPageChangeListener(object : OnPageChangeListener {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {}

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}

                // The banner reports a 0-based page. For example, page 0 of 3 URLs shows "1/3".
                // Negative values are ignored.
                override fun onPageSelected(position: Int) {
                    if (position >= 0) {
                        currentNum?.let { view ->
                            view.text = "${position + 1}/${imageUrls.size}"
                        }
                    }
                }
            });

        if (imageUrls.isNotEmpty()) {
            banner!!.setFirstItemPos(imagePosition)
        }

    }

    /**
     * Builds the counter from the `position` field, the list index read from the intent, rather
     * than from the banner's page. With position 2 and 5 URLs it shows "3/5".
     */
    override fun updatePageIndicator() {
        currentNum?.text = "${position + 1}/${imageUrls.size}"
    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops any automatic page turning so the banner holds no running timer after the activity
        // is gone.
        banner?.stopTurning()
    }

    /**
     * True when the screen is opened from a detail page (the "imageDetail" extra), which hides the
     * author header.
     */
    private var isImageDetail = false

    @BindView(R.id.tv_attention)
    @JvmField
    var tv_attention: TextView? = null

    @BindView(R.id.tv_time_top)
    @JvmField
    var tv_time_top: TextView? = null

    @BindView(R.id.tv_mood_desc)
    @JvmField
    var tv_mood_desc: TextView? = null

    @BindView(R.id.tv_user_name)
    @JvmField
    var tv_user_name: AppCompatTextView? = null

    @BindView(R.id.user_is_realy)
    @JvmField
    var user_is_realy: ImageView? = null

    @BindView(R.id.cs_layout)
    @JvmField
    var cs_layout: ConstraintLayout? = null

    /**
     * Author data copied from Intent extras in initData. userName is what the avatar click passes
     * to the user-center screen.
     */
    private
    var nickName: String? = null
    private var userName: String? = null
    private var logoUrl: String? = null
    private var isVerified = false

    private var contentType = 0
    private var publishTime: Long? = 0L
    private var content: String? = null

    @BindView(R.id.rl_button)
    @JvmField var rl_button: RelativeLayout? = null

    /**
     * Tracks whether the info overlay is shown. It starts as true to match the layout's initial
     * state.
     */
    private var layoutVisible = true
    private var loopEnabled = true

    @BindView(R.id.v_status_space)

    @JvmField var vStatusSpace: Space? = null
    /**
     * Called back by CommentDialog with the new total, so the count read in onPause includes
     * comments posted here.
     */
    private fun setCommentCount(count: Int) {
        tvComment!!.text = "${count}"
    }
    /**
     * Sends a follow request for the author's name on an IO thread. The result reaches
     * FollowAttentionObserver on the main thread, which hides `view` when the follow succeeds.
     */
    private fun followUser(entity: TrendsEntity, view: View) {
        val userInfo = entity.userInfo
        FollowRepository.follow(userInfo?.name, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FollowAttentionObserver(view, entity))
    }

    @OnClick(R.id.tv_trend_like, R.id.tv_trend_comment, R.id.close_iv)
    override fun onViewClick(view: View) {
        super.onViewClick(view)

        // Only like and comment are throttled. A fast repeat click returns before the second
        // `when` runs, while close always goes through.
        when(view.id) {
            R.id.tv_trend_like, R.id.tv_trend_comment-> {
                if (ActivityUtils.isFastClick(this)) {
                    return
                }
            }
        }
        when(view.id) {
            R.id.close_iv ->finish()
            R.id.tv_trend_comment -> {
                // The dialog is created once and reused. The trend id and count listener are set
                // again before every show.
                if (null == commentDialog) {
                    commentDialog = CommentDialog(this, commentsCount, userName)
                }
                commentDialog!!.setTrendsId(trendsId)
                commentDialog!!.setOnCommentCountListener { count -> setCommentCount(count) }
                commentDialog!!.show()
            }
            R.id.tv_trend_like ->toggleLike(trendsId)
        }
    }


    //点赞
    private fun toggleLike(tId: Int) {
        // The server toggles the like. The new count comes from LikeEntity.data, and the icon
        // follows the local flag rather than any state in the response.
        LotusApi.getLike(tId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<LikeEntity?, Any?>() {
                override fun onSuccess(likeEntity: LikeEntity?) {
                    likeEntity?.let {
                        // Example: liked is false and the response data is 12, so liked becomes
                        // true, the label shows "12" and the red heart is set. The next success
                        // flips it back to the plain heart.
                        if (!liked) {
                            liked = true
                            tvLikes!!.setText("${it.data}")
                            val drawable =
                                resources.getDrawable(R.drawable.ic_heart_red)
                            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(
                                drawable,
                                null,
                                null,
                                null
                            )
                        } else {
                            liked = false
                            tvLikes!!.setText("${it.data}")
                            val drawable =
                                resources.getDrawable(R.drawable.ic_heart)
                            tvLikes!!.setCompoundDrawablesWithIntrinsicBounds(
                                drawable,
                                null,
                                null,
                                null
                            )
                        }
                    }
                }

                // Failures with a response show its message as a toast. Other errors, such as
                // network exceptions, are ignored silently.
                override fun onFail(response: FailResponse<Any?>?) {
                    response?.let {
                        ToastUtils2.show(YZBApplication.getInstance(), it.message)
                    }
                }

                override fun onOtherError(e: Throwable) {}
            })
    }


    override fun onPause() {
        super.onPause()
        try {
            // toInt throws on non-numeric text, for example when a count extra is missing. The
            // catch then swallows it and no event is posted.
            val likesCount = tvLikes!!.text.toString().toInt()
            val commentsCount = tvComment!!.text.toString().toInt()
            val event: TrendsUpdateEvent =
                TrendsUpdateEvent(position, liked, likesCount, commentsCount, trendsId)
            // The same event goes to the flow bus, keyed by the event class name with zero delay,
            // and to the global EventBus, so listeners on either bus receive it.
            FlowEventBusApplicationScopeViewModelProvider.getViewModel(
                EventBusCore::class.java
            ).postEvent(TrendsUpdateEvent::class.java.name, event, 0L)
            EventBus.getDefault().post(event)

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Handles the follow request's result. It holds the button to hide and the TrendsEntity whose
     * followed flag it updates.
     */
    class FollowAttentionObserver(
        private val view: View?,
        private val trendsEntity: TrendsEntity
    ) : ResponseObserver<FollowFriendEntity?, Any?>() {
        override fun onSuccess(followFriendEntity: FollowFriendEntity?) {
            if (followFriendEntity == null) {
                return
            }
            // Only data == true counts as success. It hides the button, marks the author as
            // followed so a later needFollow check would be false, and posts the author's name on
            // the "followTrends" LiveDataBusX channel.
            if (followFriendEntity.data) {
                view!!.setVisibility(View.GONE)
                if (trendsEntity.userInfo != null) trendsEntity.userInfo?.followed =
                    true

                ToastUtil.show(EVBaseNetworkClient.getContext(), "关注成功")
                LiveDataBusX.get().with("followTrends", String::class.java).postValue(
                    trendsEntity.userInfo?.name
                )
            }
        }

        override fun onFail(failResponse: FailResponse<Any?>?) {
            if (failResponse == null) {
                return
            }
            var msg = failResponse.message
            // The E_USER_NOT_EXISTS code swaps the server text for a fixed local message. Any
            // other code shows the server message as it is.
            if ("E_USER_NOT_EXISTS" == failResponse.code) {
                msg = "用户不存在"
            }
            ToastUtil.show(EVBaseNetworkClient.getContext(), msg)
        }

        override fun onOtherError(e: Throwable) {}
    }

    /**
     * Supplies the banner with the item layout and one NetImageHolder per page.
     */
    class NetImageHolderCreator : CBViewHolderCreator {
        override fun getLayoutId(): Int {
            return R.layout.item_picture_banner
        }

        override fun createHolder(itemView: View): Holder<*> {
            return NetImageHolder(itemView)
        }
    }

    /**
     * 图片加载
     */
    class NetImageHolder(itemView: View) : Holder<String?>(itemView) {
        private var imageView: AutoScaleWidthImageView? = null
        override fun initView(itemView: View) {
            imageView = itemView.findViewById(R.id.iv_banner)
            //设置图片填满容器
            imageView?.setScaleType(ImageView.ScaleType.FIT_XY)
        }

        override fun updateUI(url: String?) {
            //加载图片
            try {
                    // Any exception while starting the load, such as a null imageView, is only
                    // printed, so a failing page does not crash the gallery.
                    Glide.with(imageView!!.context).load(url)
                        .placeholder(R.drawable.ic_default_thumb).into(imageView!!)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_convenient_banner
    }
}
