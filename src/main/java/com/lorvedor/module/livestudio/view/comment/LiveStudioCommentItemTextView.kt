/*
 * Renders one live-room chat comment as a single styled text line with decorations around it.
 * setComment builds a SpannableStringBuilder on the io scheduler by running the append helpers in
 * a fixed order. First come images for the user label, user level, VIP level, noble level, VIP
 * logo, badge and fans group, each drawn from a small view into a bitmap and attached over a
 * placeholder string. Then come the clickable user name, the @ mention and the comment content. On
 * the main thread it puts the text into tvComment and picks the row background, the custom title
 * animation and the corner icons from the same reply. The fields themeId, commentColor and
 * commentBackgroundColor are shared by content coloring and background choice, and theme lookups
 * fill the two color fields only while they are empty.
 */
package com.lorvedor.module.livestudio.view.comment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.BidiFormatter
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.lorvedor.module.livestudio.background.CommentBackgroundUtil
import com.lorvedor.module.livestudio.databinding.ViewLiveStudioCommentItemTextBinding
import com.lorvedor.module.livestudio.util.SvgaPlayUtil
import com.lorvedor.resource.R
import com.lorvedor.sdk.viewlibrary.extension.Orientation
import com.lorvedor.sdk.viewlibrary.extension.ViewExtensions
import com.lorvedor.sdk.viewlibrary.extension.loadImage
import com.lorvedor.sdk.viewlibrary.extension.showImage
import com.lorvedor.sdk.viewlibrary.interfaces.CommentReply
import com.lorvedor.sdk.viewlibrary.interfaces.RoomEventListener
import com.lorvedor.sdk.viewlibrary.interfaces.ViewEventListener
import com.lorvedor.sdk.viewlibrary.util.TextFormatUtil
import com.lorvedor.sdk.viewlibrary.view.studio.DrawableSpan
import com.brivatix.common.util.DensityUtils
import com.brivatix.common.util.LogUtil
import com.brivatix.commen.util.DensityUtil
import com.talteren.bridge.auto_service.AutoService
import com.talteren.network.AppResources
import com.symetec.scattered.living_theme.LivingThemeManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 *description :评论
 */
class LiveStudioCommentItemTextView(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * ConstraintLayout; every later UI update goes through this binding.
     */
    private val viewBinding =
        ViewLiveStudioCommentItemTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Receives taps on the user-name and @-mention spans, each passing a user identifier and the
     * reply's anonymous flag; while null, those taps do nothing.
     */
    private var userInfoClickListener: RoomEventListener? = null

    fun setILiveStudioUserInfoClickListener(iLiveStudioUserInfoClickListener: RoomEventListener) {
        this.userInfoClickListener = iLiveStudioUserInfoClickListener
    }

    /**
     * Theme looked up in LivingThemeManager when commentColor or commentBackgroundColor is empty;
     * 0 makes setBackgroundResource skip its theme branch.
     */
    var themeId: Int = 0

    /**
     * Gets the whole CommentReply when the comment content span is tapped.
     */
    private var replyListener: ViewEventListener? = null //回复评论
    fun setILiveStudioCommentReplyListener(iLiveStudioCommentReplyListener: ViewEventListener) {
        this.replyListener = iLiveStudioCommentReplyListener
    }

    /**
     * Both colors are strings for Color.parseColor. A caller may set them directly; otherwise
     * getThemeColor and getThemeBg fill them once from the theme and keep that value for later
     * comments, even if themeId changes.
     */
    var commentColor: String? = null//聊天文字颜色
    var commentBackgroundColor: String? = null//聊天背景颜色

    /**
     * Handle of the chain started by the latest setComment call.
     */
    private var commentDisposable: Disposable? = null


    /**
     * Disposing the previous chain first keeps a reused view from receiving the text of an earlier
     * reply after a newer one was bound. Each doOnNext only changes the shared builder, and the
     * value its lambda returns is ignored. If any helper throws, the error is logged and
     * onErrorReturnItem emits the builder as it stands. The parts appended before the failure are
     * still shown, and the chain completes normally.
     */
    @SuppressLint("CheckResult")
    fun setComment(reply: CommentReply?) {
        // Created before subscribing and captured by every step, so all helpers write into this
        // one instance and the completion callback reads it.
        val spannableStringBuilder = SpannableStringBuilder()
        commentDisposable?.dispose()
        commentDisposable = Observable.just(spannableStringBuilder)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext {

                appendUserLabel(spannableStringBuilder, reply)
                it
            }.doOnNext {
                appendUserLevel(spannableStringBuilder, reply)
                it
            }.doOnNext {
                appendVipLevel(spannableStringBuilder, reply)
                it
            }
            .doOnNext {
                appendNobleLevel(spannableStringBuilder, reply)
                it
            }
            .doOnNext {
                appendVipLogo(spannableStringBuilder, reply)
                it
            }
            .doOnNext {
                appendBadge(spannableStringBuilder, reply)
                it
            }
            .doOnNext {
                appendFansGroup(spannableStringBuilder, reply)
                it
            }
            .doOnNext {
                appendUserName(spannableStringBuilder, reply)
                it
            }
            .doOnNext {
                appendAtMention(spannableStringBuilder, reply)
                it
            }.doOnNext {
                appendNickname(spannableStringBuilder, reply)
                it
            }
            .doOnError { LogUtil.e(TAG, "setComment error = $it") }
            .onErrorReturnItem(spannableStringBuilder)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy({
            }, {
                // This block is the onComplete argument, because RxKotlin's subscribeBy takes
                // onError, onComplete and onNext in that order. The first lambda therefore ignores
                // errors, which cannot arrive after onErrorReturnItem, and the last one ignores
                // items.
                viewBinding.tvComment.text = spannableStringBuilder
                // LinkMovementMethod lets the ClickableSpans added by the name, mention and
                // content helpers receive taps.
                viewBinding.tvComment.movementMethod = LinkMovementMethod.getInstance()
                viewBinding.tvComment.highlightColor =
                    Color.TRANSPARENT // 设置点击后的颜色为透明，否则会一直出现高亮。
                // Order matters for the corner radius: setBackgroundResource reads
                // tvComment.lineCount, which depends on the text assigned above.
                setBackgroundResource(reply)
                updateCustomTitle(reply)
                updateCornerIcons(reply)
            }, {

            })
    }

    /**
     * 勋章字段插入
     */
    private fun appendBadge(builder: SpannableStringBuilder, reply: CommentReply?) {
        // Badges are shown only for replies that are not anonymous and have a non-null badgeUrl.
        if (isAnonymous(reply))//消息是否是神秘人
            return
        val badgeKey = reply?.badgeUrl
        badgeKey?.let {
            val start = builder.length
            // 11 is the length of the "[BadgeFlag]" placeholder appended below, so the span covers
            // exactly that string.
            val end = start + 11
            val badgeView = CommentUserBadgeView(context)
            // submit().get() blocks the calling thread until Glide has decoded the bitmap, and
            // this code runs on the io scheduler. A failed load surfaces as an exception from
            // get(), which the catch below swallows, leaving the builder without a badge.
            val badgeTarget: FutureTarget<Bitmap> = Glide.with(context).asBitmap().load(badgeKey).submit()
            try {
                badgeView.setBadge(
                    badgeTarget.get()
                )
                val badgeBitmap = viewToDrawable(badgeView)

                val span = DrawableSpan(context, badgeBitmap)
                val at = "[BadgeFlag]"
                builder.append(at)
                // The placeholder and span are added only after the bitmap was drawn, so a failed
                // load appends nothing.
                builder.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs in both the success and failure paths. viewToDrawable has already copied
                // the badge into a new bitmap, so releasing Glide's bitmap here leaves the span's
                // drawable intact.
                Glide.with(context).clear(badgeTarget)
            }
        }
        LogUtil.e(TAG, "badge = $badgeKey")
    }

    private fun appendFansGroup(spannableStringBuilder: SpannableStringBuilder, reply: CommentReply?) {
        if (isAnonymous(reply))//消息是否是神秘人
            return
        val agl = reply?.fansGroupLevel ?: 0
        val agn = reply?.fansGroupName
        val agt = reply?.fansGroupIntimacy ?: 0
        // The group chip needs a level from 1 to 3 and a non-empty name. For example, level 4,
        // level 0 (also the value for a null reply) or an empty name append nothing.
        if (agl !in 1..3) return
        if (agn.isNullOrEmpty()) return
        val fansGroupView = CommentFansGroupView(context)
        fansGroupView.setFansGroup(agl, agn, agt)
        val fansGroupViewDrawable = viewToDrawable(fansGroupView)
        val fansGroupSpan = DrawableSpan(context, fansGroupViewDrawable)
        val fansGroupStart = spannableStringBuilder.length
        // The end is computed from the placeholder's length (11), so it matches the text appended
        // on the next line.
        val fansGroupEnd = fansGroupStart + "[FansGroup]".length
        spannableStringBuilder.append("[FansGroup]")
        spannableStringBuilder.setSpan(fansGroupSpan, fansGroupStart, fansGroupEnd, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun appendNobleLevel(spannableStringBuilder: SpannableStringBuilder, reply: CommentReply?) {
        if (isAnonymous(reply))//消息是否是神秘人
            return
        // nobleLevel must be positive; the null check here is what the !! below relies on.
        if (reply != null && reply.nobleLevel > 0) {

            val nobleLevelStart = spannableStringBuilder.length
            // "[nobleLevel]" has 12 characters, so the span covers exactly the placeholder
            // appended below.
            val nobleLevelEnd = nobleLevelStart + "[nobleLevel]".length

            val commentNobleView = CommentNobleLevelView(context)
            commentNobleView.setNobleLevel(reply?.nobleLevel!!)
            val viewDrawable = viewToDrawable(commentNobleView)
            val commentUserLevelSpan = DrawableSpan(context, viewDrawable)
            spannableStringBuilder.append("[nobleLevel]")
            spannableStringBuilder.setSpan(
                commentUserLevelSpan, nobleLevelStart, nobleLevelEnd, SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

    }

    /**
     * 插入点击事件
     */
    private fun appendAtMention(builder: SpannableStringBuilder, reply: CommentReply?) {
        // Appends "@name:" for the reply's userId. It shows the remark from the app module service
        // when one exists and the nickname otherwise; no userId, or no resulting name, means
        // nothing is appended.
        reply?.let {
            val userId = it.userId
            if (userId.isNullOrEmpty()) {
                return
            }
            val appModuleService = AutoService.loadAppModuleService()
            var userName = appModuleService?.getRemark(userId, "") ?: ""
            if (TextUtils.isEmpty(userName)) {
                userName = it.nickname ?: ""
            }
            if ("" == userName) {
                return
            }
            var originUserName = userId
            // For secret replies, both the shown name and the value sent to the click listener
            // become "神秘人", so the userId is not passed out.
            if (it.isSecret()) {
                userName = "神秘人"
                originUserName = "神秘人"
            }
            val start = builder.length
            // Example: a nickname of " Ann " gives "@Ann:", and the clickable span covers all five
            // characters.
            builder.append(String.format("@%s:", userName.trim()))
            val end = builder.length
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // The listener gets the userId, or "神秘人" for secret replies, together with the
                    // reply's anonymous flag.
                    userInfoClickListener?.onNotify(originUserName, it.isAnonymous)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Mentions are drawn white without underline, whatever commentColor holds.
                    ds.color = Color.parseColor("#FFFFFF")
                    ds.isUnderlineText = false //没有下划线

                }
            }
            builder.setSpan(clickableSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun appendUserLabel(builder: SpannableStringBuilder, reply: CommentReply?) {
        if (isAnonymous(reply))//消息是否是神秘人
            return
        // targetId serves as the label level. A null targetId, or a value of 0 or below, adds
        // nothing.
        var targetId: Int = 0
        reply?.let {
            targetId = it.targetId ?: 0
            if (targetId > 0) {
                val level = targetId
                try {
                    val start = builder.length
                    val at = "[UserLabel]"
                    // The placeholder is appended before the label image is built. If building the
                    // image throws, the catch leaves "[UserLabel]" in the text without a span.
                    builder.append(at)
                    val end = start + at.length
                    val normalLevelView = CommentUserLabelView(context)
                    normalLevelView.setUserLabel(level)
                    val viewDrawable = viewToDrawable(normalLevelView)
                    val commentUserLevelSpan = DrawableSpan(context, viewDrawable)
                    builder.setSpan(commentUserLevelSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


    }

    /**
     * 插入普通用户等级
     */
    private fun appendUserLevel(builder: SpannableStringBuilder, reply: CommentReply?) {
        if (isAnonymous(reply))//消息是否是神秘人
            return
        // A null reply, or a level of 0 or below, adds no image.
        val level = reply?.level ?: 0
        if (level > 0) {
            val normalLevelView = CommentUserLevelView(context)
            normalLevelView.setLevel(level)
            val viewDrawable = viewToDrawable(normalLevelView)
            val commentUserLevelSpan = DrawableSpan(context, viewDrawable)
            val start = builder.length
            val at = "[UserLevel]"
            builder.append(at)
            val end = start + at.length
            builder.setSpan(commentUserLevelSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 插入VIP等级
     */
    private fun appendVipLevel(builder: SpannableStringBuilder, reply: CommentReply?) {
        if (isAnonymous(reply))//消息是否是神秘人
            return
        reply?.let {
            val vipLevel = it.vipLevel
            if (vipLevel > 0) {
                val start = builder.length
                // "[VIPLevel]" has 10 characters. Start and end are taken before the append,
                // because the builder grows only by that placeholder.
                val end = start + "[VIPLevel]".length

                val vipLevelView = CommentVipLevelView(context)
                // setVipLevel reports whether the level can be shown. On false the helper returns
                // before appending, so no placeholder is left behind.
                if (!vipLevelView.setVipLevel(vipLevel)) {
                    return@let
                }
                val viewDrawable = viewToDrawable(vipLevelView)
                val commentVipLevelSpan = DrawableSpan(context, viewDrawable)
                builder.append("[VIPLevel]")
                builder.setSpan(commentVipLevelSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    /**
     * 插入VIP Logo
     */
    private fun appendVipLogo(builder: SpannableStringBuilder, reply: CommentReply?) {
        if (isAnonymous(reply))//消息是否是神秘人
            return
        // Depends only on reply.isVip() and not on vipLevel, so one reply can get both the VIP
        // level image and the logo.
        val originIsVip = reply != null && reply.isVip()
        if (originIsVip) {
            val start = builder.length
            val end = start + "[VIPLogo]".length
            val vipView = CommentVipView(context)
            vipView.setVip()

            val viewDrawable = viewToDrawable(vipView)
            val vipIconSpan = DrawableSpan(context, viewDrawable)
            builder.append("[VIPLogo]")
            builder.setSpan(vipIconSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 插入用户名
     */
    private fun appendUserName(builder: SpannableStringBuilder, reply: CommentReply?) {
        if (reply == null) return
        val start = builder.length
        // The remark is looked up by reply.name. Anonymous replies always use getDisplayName and
        // ignore any remark.
        val remark = AutoService.loadAppModuleService()?.getRemark(reply.name, "")
        var userNikeName = if (TextUtils.isEmpty(remark) || reply.isAnonymous == true) reply.getDisplayName() else remark
        if (userNikeName.isNullOrEmpty()) return
        // Strips U+202A (left-to-right embedding), U+200C (zero-width non-joiner), U+200F
        // (right-to-left mark) and U+202B (right-to-left embedding) from the name, so they cannot
        // affect the layout of the text that follows.
        userNikeName = userNikeName.replace("\u202a", "")
                .replace("\u200c", "")
                .replace("\u200f", "")
                .replace("\u202b", "")

        // unicodeWrap with the LTR heuristic adds direction marks around the name when its own
        // direction is not LTR, keeping a right-to-left name from reordering the parts after it.
        // The trailing space separates the name from the next part.
        builder.append(BidiFormatter.getInstance().unicodeWrap(String.format("%s ", userNikeName.trim()), TextDirectionHeuristics.LTR))
        // end includes any added direction marks and the space, so the span covers all of them.
        val end = builder.length
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                userInfoClickListener?.onNotify(reply.name, reply.isAnonymous)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Names are drawn in a fixed yellow without underline, independent of
                // commentColor.
                ds.color = Color.parseColor("#FFDC55")
                ds.isUnderlineText = false //没有下划线
            }
        }
        builder.setSpan(clickableSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)

    }

    /**
     * 插入评论内容
     */
    private fun appendNickname(builder: SpannableStringBuilder, reply: CommentReply?) {
        // This helper appends the comment content, not a nickname. getThemeColor first fills
        // commentColor from the theme when it is empty, so both spans below see the themed color.
        getThemeColor()
        val start = builder.length
        // The content is wrapped the same way as the user name, so its direction cannot reorder
        // the parts before it.
        val content = BidiFormatter.getInstance().unicodeWrap(reply?.getContent() ?: "", TextDirectionHeuristics.LTR)
        builder.append(TextFormatUtil.format(content ?: ""))
        // end is measured after TextFormatUtil.format, so the spans cover the content even if that
        // formatting changes its length.
        val end = builder.length
        // Color.parseColor throws on a malformed commentColor. On the io thread that error ends in
        // onErrorReturnItem, and the content text stays in the builder without its color and click
        // spans.
        val span = ForegroundColorSpan(Color.parseColor(if (commentColor.isNullOrEmpty()) "#FFFFFF" else commentColor))
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                reply?.let { replyListener?.onEvent(it) }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // commentColor is read again each time the span is drawn; it is not captured when
                // the span is built.
                ds.color = Color.parseColor(if (commentColor.isNullOrEmpty()) "#FFFFFF" else commentColor)
                ds.isUnderlineText = false //没有下划线
            }
        }
        builder.setSpan(span, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
        // Both spans cover the same range, so tapping anywhere in the content passes the whole
        // reply to replyListener.
        builder.setSpan(clickableSpan, start, end, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    //判断是否是神秘人
    private fun isAnonymous(reply: CommentReply?): Boolean {
        // A null reply or a null flag counts as not anonymous.
        return reply?.isAnonymous == true
    }

    /**
     * Renders a detached view into a bitmap. measure(0, 0) passes UNSPECIFIED specs so the view
     * takes its content size, layout gives it those bounds, and draw paints it onto an ARGB_8888
     * bitmap of that size. A view that measures to zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException to the caller. Example: a 60×20 px label yields a 60×20
     * bitmap and drawable bounds of 0,0,60,20.
     */
    private fun viewToDrawable(view: View): Drawable {
        view.measure(0, 0)
        val width = view.measuredWidth
        val height = view.measuredHeight
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.layout(0, 0, width, height)
        view.draw(canvas)
        val drawable: Drawable = BitmapDrawable(null, bitmap)
        // view.width and view.height equal the measured size here, because layout was called with
        // exactly those values.
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }

    /**
     * 获取主题背景颜色
     */
    private fun getThemeBg() {
        // Runs only while no background color is set. The last theme whose id equals themeId wins,
        // and if none matches, the field stays null.
        if (commentBackgroundColor.isNullOrEmpty()) {
            LivingThemeManager.getThemeList().forEach {
                if (it.id == themeId) {
                    commentBackgroundColor = it.commentBackgroundColor
                    // A 7-character value has the form #RRGGBB. Replacing '#' with "#30" yields
                    // #30RRGGBB, which Color.parseColor reads with 30 as the alpha pair; values of
                    // other lengths are kept as they are.
                    if ((commentBackgroundColor?.length ?: 0) == 7) {
                        //#xxxxxx格式，需要乘一下透明度
                        commentBackgroundColor = commentBackgroundColor?.replace("#", "#30")
                        LogUtil.d(TAG, "commentBackgroundColor=$commentBackgroundColor")
                    }
                }
            }
        }


    }

    /**
     * 获取主题文字颜色
     */
    private fun getThemeColor() {
        // Follows the same caching rule as getThemeBg: commentColor is looked up only while it is
        // empty, and once set it is reused for later comments.
        if (commentColor.isNullOrEmpty()) {
            LivingThemeManager.getThemeList().forEach {
                if (it.id == themeId) {
                    commentColor = it.commentColor
                }
            }
        }


    }


    /**
     * Chooses the top-right and bottom-right corner images by priority: guardType above 0 first,
     * then guardLevel above 0, then the reply's comment background resource. Anonymous replies
     * clear both corners.
     */
    private fun updateCornerIcons(reply: CommentReply?) {
        if (isAnonymous(reply)) {
            viewBinding.ivTopRight.setImageResource(0)
            viewBinding.ivBottomRight.setImageResource(0)
            return
        }
        val guardType = reply?.getGuardType() ?: 0
        val guardLevel = reply?.getGuardLevel() ?: 0
        when {
            guardType > 0 -> {
                // guardType values 1 to 3 map to animated GIFs; any other positive value loads
                // resource 0.
                val resources = when (guardType) {
                    1 -> R.drawable.item_gif_comment_update_momo
                    2 -> R.drawable.item_gif_comment_update_one_life
                    3 -> R.drawable.item_gif_comment_update_true_love
                    else -> 0
                }
                viewBinding.ivTopRight.loadImage(resources, isGif = true)
                viewBinding.ivBottomRight.showImage(0)
            }
            guardLevel > 0 -> {
                // A remote image for the guard level is preferred. Only when its url is empty do
                // levels 2 and 3 get local icons, and other levels get 0.
                val levelUrl = AppResources.getUiType45ByLevel(guardLevel)?.url
                if (TextUtils.isEmpty(levelUrl)) {
                    val resources = when (guardLevel) {
                        2 -> R.mipmap.icon_guard_small_2
                        3 -> R.mipmap.ic_comment_top_right_guard_3
                        else -> 0
                    }
                    viewBinding.ivTopRight.loadImage(resources)
                } else {
                    levelUrl?.let { viewBinding.ivTopRight.loadImage(it) }
                }
                viewBinding.ivBottomRight.showImage(0)
            }
            else -> {
                // Receives the reply's background id, or null for a null reply. A null entity
                // sends both corners to showImage(0).
                val resourceEntity = AppResources.getCommentBackground(reply?.getBackgroundId())
                if (!resourceEntity?.topFileUrl.isNullOrEmpty()) {
                    val crs = resourceEntity?.topFileUrl
                    // An SVGA file url takes precedence over the static topIcon.
                    SvgaPlayUtil.loadSvga(
                        context, crs!!
                    ) { width: Double, height: Double, svgaVideoEntity ->
                        val layoutParams = viewBinding.ivTopRight.layoutParams
                        // Only the width changes, following the animation's aspect ratio on a 26dp
                        // base. For example, a 120×60 animation gets twice the 26dp pixel value,
                        // which is 52dp.
                        layoutParams.width = (width / height * DensityUtils.dp2px(26)).toInt()
                        viewBinding.ivTopRight.layoutParams = layoutParams
                        viewBinding.ivTopRight.setSvga(svgaVideoEntity)
                    }
                } else {
                    val topIcon = resourceEntity?.topIcon
                    if (!topIcon.isNullOrEmpty()) {
                        viewBinding.ivTopRight.loadImage(topIcon)
                    } else {
                        viewBinding.ivTopRight.showImage(0)
                    }
                }

                if (!resourceEntity?.bottomFileUrl.isNullOrEmpty()) {
                    val bottomOrRightVideo = resourceEntity?.bottomFileUrl
                    SvgaPlayUtil.loadSvga(
                        context, bottomOrRightVideo!!
                    ) { width: Double, height: Double, svgaVideoEntity ->
                        val layoutParams = viewBinding.ivBottomRight.layoutParams
                        // Uses the same aspect-ratio sizing on a 26dp base as the top corner.
                        layoutParams.width = (width / height * DensityUtils.dp2px(26)).toInt()
                        viewBinding.ivBottomRight.layoutParams = layoutParams
                        viewBinding.ivBottomRight.setSvga(svgaVideoEntity)
                    }
                } else {
                    val bottomOrRightIcon = resourceEntity?.bottomIcon
                    if (!bottomOrRightIcon.isNullOrEmpty()) {
                        viewBinding.ivBottomRight.loadImage(bottomOrRightIcon)
                    } else {
                        viewBinding.ivBottomRight.showImage(0)
                    }
                }
            }
        }
    }

    /**
     * 更新评论自定义头衔（SVG动图）
     */
    private fun updateCustomTitle(reply: CommentReply?) {
        // Resets the title view on every call, so a reused row does not keep the previous reply's
        // animation. The title stays hidden for anonymous replies, a null targetId, or a url that
        // is empty or does not end in .zip (case ignored).
        viewBinding.ivCommentCustomTitle.stopAnimation()
        viewBinding.ivCommentCustomTitle.clearAnimation()
        viewBinding.ivCommentCustomTitle.visibility = GONE
        if (isAnonymous(reply)) {
            return
        }
        reply?.targetId?.also {
            val titleId = it
            // targetId is also the label level used by appendUserLabel; here it is the key for the
            // title file url.
            val url = AppResources.getUserTitleFileUrl(titleId)
            if (!url.isNullOrEmpty() && url.endsWith(".zip", true)) {
                viewBinding.ivCommentCustomTitle.visibility = VISIBLE
                SvgaPlayUtil.loadSvga(context, url) { width, height, svgaVideoEntity ->
                    val layoutParams = viewBinding.ivCommentCustomTitle.layoutParams
                    // The width follows the animation's aspect ratio on an 18dp base; for example,
                    // a 200×100 animation becomes 36dp wide.
                    layoutParams.width = (width / height * DensityUtils.dp2px(18)).toInt()
                    viewBinding.ivCommentCustomTitle.layoutParams = layoutParams
                    viewBinding.ivCommentCustomTitle.setSvga(svgaVideoEntity)
                }
            } else {
                viewBinding.ivCommentCustomTitle.visibility = GONE
            }
        }
    }

    /**
     * 更新评论背景（动图）
     */
    private fun setBackgroundResource(reply: CommentReply?) {
        // Anonymous replies get the default layered background and return before the guard
        // animation and the corner handling below.
        if (isAnonymous(reply)) {
            val normalBackground = R.drawable.layer_list_live_studio_comment_nobel_normal_bg
            viewBinding.rlParent.setBackgroundResource(normalBackground)
            return
        }
        // More than one line gives 8dp corners. One line, or 0 when tvComment has no layout yet,
        // gives 15dp.
        val lineCount = viewBinding.tvComment.lineCount
        val backgroundCorne = when {
            lineCount > 1 -> {
                DensityUtil.dip2px(context, 8f).toFloat()
            }
            else -> {
                DensityUtil.dip2px(context, 15f).toFloat()
            }
        }
        val normalBackground = R.drawable.layer_list_live_studio_comment_nobel_normal_bg
        //高级守护A动画显示或者关闭
        if ((reply?.getGuardType() ?: 0) > 0 && reply != null && !reply.isBackgroundShown()) {
            viewBinding.guardShine.start()
            reply.setBackgroundShown(true)
        } else {
            viewBinding.guardShine.stop()
        }
        val resourceEntity = AppResources.getCommentBackground(reply?.getBackgroundId())
        val backgroundImage = resourceEntity?.commentBackgroundImage ?: ""
        // Corners are first reset to 0. Every branch below except the gradient one sets them back
        // to backgroundCorne.
        ViewExtensions.setRoundCorner(viewBinding.rlParent, 0f, Orientation.ALL)
        // Background priority: guardType, then guardLevel, then a background image from the
        // resource entity, then the theme color, then the default drawable.
        when {
            (reply?.getGuardType() ?: 0) > 0 -> {
                // Types 1 and 2 have their own images; any other positive type uses the third.
                val backgroundResource = when (reply?.getGuardType()) {
                    1 -> R.mipmap.ic_live_studio_advance_guard_comment_bg1
                    2 -> R.mipmap.ic_live_studio_advance_guard_comment_bg2
                    else -> R.mipmap.ic_live_studio_advance_guard_comment_bg3
                }
                viewBinding.rlParent.setBackgroundResource(backgroundResource)
                ViewExtensions.setRoundCorner(viewBinding.rlParent, backgroundCorne, Orientation.ALL)
            }
            (reply?.getGuardLevel() ?: 0) > 0 -> {
                // A non-empty color from the level's UI entry is passed to setGradientBackground.
                // Otherwise levels 1 and 2 have their own images, and any other level uses the
                // third.
                val newColor = reply?.let { AppResources.getUiType35ByLevel(it.getGuardLevel()).color }
                if (!newColor.isNullOrEmpty()) {//渐变色处理
                    CommentBackgroundUtil.setGradientBackground(viewBinding.rlParent, newColor)
                } else {
                    val backgroundResource = when (reply?.getGuardLevel()) {
                        1 -> R.mipmap.ic_live_studio_guard_comment_bg1
                        2 -> R.mipmap.ic_live_studio_guard_comment_bg2
                        else -> R.mipmap.ic_live_studio_guard_comment_bg3
                    }
                    viewBinding.rlParent.setBackgroundResource(backgroundResource)
                    ViewExtensions.setRoundCorner(viewBinding.rlParent, backgroundCorne, Orientation.ALL)
                }
            }
            backgroundImage.isNotEmpty() -> {//有背景图
                CommentBackgroundUtil.setImageBackground(viewBinding.rlParent, backgroundImage)
                ViewExtensions.setRoundCorner(viewBinding.rlParent, backgroundCorne, Orientation.ALL)
            }
            themeId != 0 -> {//有主题
                // getThemeBg fills commentBackgroundColor only if it is empty. When no theme
                // matches, it stays null and the default drawable is used.
                getThemeBg()
                commentBackgroundColor?.let {
                    viewBinding.rlParent.setBackgroundColor(Color.parseColor(it))
                    ViewExtensions.setRoundCorner(viewBinding.rlParent, backgroundCorne, Orientation.ALL)
                } ?: run {
                    viewBinding.rlParent.setBackgroundResource(normalBackground)
                    ViewExtensions.setRoundCorner(viewBinding.rlParent, backgroundCorne, Orientation.ALL)
                }
            }
            else -> {
                //无背景图,无主题，需要使用默认
                viewBinding.rlParent.setBackgroundResource(normalBackground)
                ViewExtensions.setRoundCorner(viewBinding.rlParent, backgroundCorne, Orientation.ALL)
            }
        }
    }

    companion object {
        private const val TAG = "LiveStudioCommentItemTextView"
    }

    /**
     * Releases the custom title view when this row leaves the window; a later setComment loads a
     * title again through updateCustomTitle.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewBinding.ivCommentCustomTitle.release(true)
    }
}
