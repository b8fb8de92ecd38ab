/*
 * Renders one gift comment in a live room's comment list as styled, clickable text with an inline
 * gift icon. show() picks one of two paths: it either assembles sender, recipients or a sent
 * label, icon and count piece by piece, or fills a custom template from the item and puts the icon
 * over its placeholder. Icon loading blocks on Glide, so the text is built in a
 * SpannableStringBuilder on an RxJava io thread and handed to the view on the main thread in
 * onComplete. showDisposable holds the one pending build, so each new call cancels the previous
 * one.
 */
package com.lorvedor.module.livestudio.view.comment

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.FutureTarget
import com.lorvedor.sdk.viewlibrary.interfaces.RoomEventListener
import com.lorvedor.sdk.viewlibrary.view.DrawableSpan
import com.brivatix.commen.util.LogTag
import com.brivatix.commen.util.Logger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 礼物类型评论文本
 */
class LiveStudioCommentGiftItemTextView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatTextView(context, attrs) {

    /**
     * Receives the sender tap from the name span; if it is not set, tapping the name does nothing.
     */
    private var userInfoClickListener: RoomEventListener? = null
    /**
     * Kept so the next show() can dispose a build still in flight, so an older item's result
     * cannot overwrite the newer text.
     */
    private var showDisposable: Disposable? = null

    /**
     * Can be set before or after show(), because the span reads this field only when tapped.
     */
    fun setILiveStudioUserInfoClickListener(userInfoClickListener: RoomEventListener) {
        this.userInfoClickListener = userInfoClickListener
    }

    /**
     * Always starts from a new empty builder, so no spans carry over from an earlier item.
     */
    fun show(item: LiveStudioCommentListView.CommentItem?) {
        val ssb = SpannableStringBuilder()
        showDisposable?.dispose()

        // The piece-by-piece path runs when there is no template text or more than one recipient.
        // For example, a template with two recipients is ignored and the recipients are listed
        // instead.
        if (TextUtils.isEmpty(item?.commentContent) || (item?.toUsers?.size ?: 0 > 1)) {
            Logger.e("评论礼物消息【不是】", LogTag.stringify(item))
            // 依次拼接：发送者、接收者或“送出”、礼物图标、数量
            showDisposable = Observable.just(ssb)
                .subscribeOn(Schedulers.io())
                .doOnNext { appendSenderName(ssb, item) }
                .doOnNext { appendRecipientsOrSent(ssb, item) }
                .doOnNext { appendGiftImage(ssb, item) }
                .doOnNext { appendGiftCount(ssb, item) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = {

                    },
                    onError = {

                    },
                    onComplete = {
                        text = ssb
                        movementMethod = LinkMovementMethod.getInstance()
                        highlightColor = Color.TRANSPARENT
                    }
                )
        } else {
            // 自定义消息
            Logger.d("自定义消息", LogTag.stringify(item))
            // Fills the template tokens in turn. An anonymous sender shows as 神秘人, and missing
            // names fall back to xx.
            val commentContent = item?.commentContent
                ?.replace("[num]", "${item.giftNum}")
                ?.replace("[give]", if (item?.isAnonymous == true) "神秘人" else item?.senderNickname ?: "xx")
                ?.replace("[received]", item?.receiverNickname ?: "xx")
                ?.replace("[gift]", item?.giftName ?: "xx")
            Logger.d("自定义消息", "commentContent=$commentContent")
            // Only the first [gifticon] is found. Because the builder is empty before the append,
            // this index in the string is also the index in ssb. For "A送Rose[gifticon]x3" it is 6.
            val startIndex = commentContent?.indexOf("[gifticon]") ?: -1
            ssb.append("$commentContent")
            // The whole template gets one colour, including the placeholder that the icon will
            // later cover.
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#E64A53")),
                0,
                ssb.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Text shows at once, so the template is visible while the icon loads.
            text = ssb
            // 自定义消息中含有 [gifticon] 时，在该位置显示礼物图标
            if (commentContent?.contains("[gifticon]") == true) {
                // Set here as well as in onComplete, so spans work before the icon arrives.
                movementMethod = LinkMovementMethod.getInstance()
                highlightColor = Color.TRANSPARENT
                // If the item has no icon URL, appendGiftImageAt returns early and the literal
                // [gifticon] text stays.
                showDisposable = Observable.just(ssb)
                    .subscribeOn(Schedulers.io())
                    .doOnNext { appendGiftImageAt(item, startIndex, "[gifticon]", this, ssb, it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onNext = {

                        },
                        onError = {

                        },
                        onComplete = {
                            text = ssb
                            movementMethod = LinkMovementMethod.getInstance()
                            highlightColor = Color.TRANSPARENT
                        }
                    )
            }
        }
    }

    /**
     * Appends the name plus a trailing space and makes it a tappable span over exactly that range.
     */
    private fun appendSenderName(
        ssb: SpannableStringBuilder,
        item: LiveStudioCommentListView.CommentItem?
    ) {
        val sendNameStartIndex = ssb.length
        var senderName = if (item?.isAnonymous == true) "神秘人" else item?.senderNickname ?: ""
        // Removes Unicode direction and zero-width joiner control characters from the name, so
        // they cannot reorder or hide the text after it.
        senderName = String.format("%s ", senderName)
            .replace("\u202a", "")
            .replace("\u200c", "")
            .replace("\u200f", "")
            .replace("\u202b", "")

        ssb.append(senderName)
        val sendNameEndIndex = ssb.length
        // ClickableSpan only takes taps because show() sets LinkMovementMethod, and the
        // transparent highlight colour hides the press highlight.
        val credentialClickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Sends senderName and the anonymity flag, not the displayed nickname, so the
                // receiver can decide how to treat anonymous senders.
                userInfoClickListener?.onNotify(item?.senderName, item?.isAnonymous)
            }

            // Overrides the default link look: it uses its own colour and draws no underline.
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#9DE7FF")
                ds.isUnderlineText = false
            }
        }
        ssb.setSpan(
            credentialClickSpan,
            sendNameStartIndex,
            sendNameEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    private fun appendRecipientsOrSent(
        ssb:SpannableStringBuilder,
        item: LiveStudioCommentListView.CommentItem?
    ) {
        // Two or more recipients get listed; otherwise only the sent label is added.
        if (item?.toUsers != null && item.toUsers?.size ?: 0 >= 2) {
            appendRecipients(ssb, item)
        } else {
            appendSentLabel(ssb, item)
        }
    }

    /**
     * Appends the label 送出 and colours just that range.
     */
    private fun appendSentLabel(
        ssb: SpannableStringBuilder,
        item: LiveStudioCommentListView.CommentItem?
    ) {
        var text = ""
        val startIndex = ssb.length
        text = String.format("送出%s", text)
        ssb.append(text)
        val endIndex = ssb.length
        ssb.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#FFE7AC")
            ),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Appends x and the gift count, so a count of 3 shows as x3.
     */
    private fun appendGiftCount(
        ssb: SpannableStringBuilder,
        item: LiveStudioCommentListView.CommentItem?
    ) {
        val startIndex = ssb.length
        val text = String.format("x%s", item?.giftNum)
        ssb.append(text)
        val endIndex = ssb.length
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#FFE7AC")),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Appends a ten-character [GiftFlag] and covers it with the icon drawable. With no URL nothing
     * is appended, and the count follows the label directly.
     */
    private fun appendGiftImage(
        ssb: SpannableStringBuilder,
        item: LiveStudioCommentListView.CommentItem?
    ) {
        val giftIconUrl = item?.giftIcon ?: return
        val startIndex = ssb.length
        // The end is taken before the append. Starting at index 5, the span covers 5 to 15.
        val endIndex = startIndex + "[GiftFlag]".length

        val commentGiftImageView = CommentGiftImageView(context)
        try {
            val futureTarget: FutureTarget<Bitmap> = Glide.with(context)
                .asBitmap()
                .load(giftIconUrl)
                .submit()
            // Blocks until the bitmap is loaded, which is why show() runs this on the io thread.
            val bitmap = futureTarget.get()
            commentGiftImageView.setImage(bitmap)
            val drawable = viewToDrawable(commentGiftImageView)
            // Cleared only after viewToDrawable has copied the pixels into a new bitmap, so
            // releasing Glide's bitmap does not affect the span.
            Glide.with(context).clear(futureTarget)
            val imageSpan = DrawableSpan(drawable)
            ssb.append("[GiftFlag]")
            // The placeholder is appended only after the load succeeds, so a failure leaves no
            // stray text.
            ssb.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            // Any load or drawing failure is caught here, so the chain still completes and the
            // text without the icon is shown.
            e.printStackTrace()
        }
    }

    // 用礼物图标覆盖文本中已有的占位符
    private fun appendGiftImageAt(
        item: LiveStudioCommentListView.CommentItem?,
        startIndex:Int,
        giftFlag:String,
        tv:LiveStudioCommentGiftItemTextView,
        ssb :SpannableStringBuilder,
        xxx :SpannableStringBuilder
    ) {
        // tv and ssb come from show(); the last parameter is not read.
        val giftIconUrl = item?.giftIcon ?: return
        // The covered range is the placeholder's own length, 10 for [gifticon]. With startIndex 6
        // it is 6 to 16.
        val endIndex = startIndex + "$giftFlag".length
        val commentGiftImageView = CommentGiftImageView(tv.context)
        try {
            val futureTarget: FutureTarget<Bitmap> = Glide.with(tv.context)
                .asBitmap()
                .load(giftIconUrl)
                .submit()
            val bitmap = futureTarget.get()
            commentGiftImageView.setImage(bitmap)
            val drawable = tv.viewToDrawable(commentGiftImageView)
            Glide.with(tv.context).clear(futureTarget)
            val imageSpan = DrawableSpan(drawable)
            // Only adds the span over the existing placeholder and appends no text.
            ssb.setSpan(imageSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure the placeholder is removed, so the raw token does not stay in the text.
            ssb.delete(startIndex, endIndex)
        }
    }


    /**
     * Appends 赠送给 and each nickname in 【】 in list order, all in one colour.
     */
    private fun appendRecipients(
        ssb: SpannableStringBuilder,
        item: LiveStudioCommentListView.CommentItem?
    ) {
        val startIndex = ssb.length
        var recipientNames = ""
        val sb = StringBuilder()
        item?.toUsers?.forEach {
            sb.append("【${it.nickName}】")
        }
        recipientNames = sb.toString()
        recipientNames = String.format("赠送给 %s", recipientNames)
        ssb.append(recipientNames)

        val endIndex = ssb.length
        ssb.setSpan(
            ForegroundColorSpan(Color.parseColor("#E64A53")),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    /**
     * Turns a view that is not attached to a window into a drawable of its natural size. If either
     * measured size is 0, createBitmap throws, and the caller's catch handles it.
     */
    private fun viewToDrawable(view: View): Drawable {
        // UNSPECIFIED lets the view report the size it wants, with no limit from a parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight,
            Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Layout is needed so the view has bounds to draw in. It also makes width and height equal
        // the measured size.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        view.draw(canvas)
        val drawable = BitmapDrawable(null, bitmap)
        // DrawableSpan needs bounds to size the icon, and these equal the bitmap size.
        drawable.setBounds(0, 0, view.width, view.height)
        return drawable
    }

}
