package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.brivatix.common.util.RxUtil
import com.brivatix.common.util.ToastUtil
import com.bumptech.glide.Glide
import com.lorvedor.module.livestudio.bean.activity.game.GameInPlayerEntity
import com.lorvedor.module.livestudio.net.game.GameRepository
import io.reactivex.disposables.Disposable

/**
 * The room's game strip over the bottom bar. [openGame] lists the room's games (app/live/game/list)
 * as icons; a tap closes the strip and hands the game to the load callback, which opens it. The
 * views given to [addChildView] (gift and entrance animations) stay drawn above the strip.
 */
class LiveStudioGameViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private val keptAbove = ArrayList<View>()
    private var loadLotteryCallback: ((GameInPlayerEntity) -> Unit)? = null
    private var request: Disposable? = null

    init { addView(strip) }

    fun addChildView(view: View) { keptAbove.add(view) }

    fun setLoadLotteryCallback(callback: (GameInPlayerEntity) -> Unit) { loadLotteryCallback = callback }

    /** The games listed by the last [openGame]. */
    var games: List<GameInPlayerEntity> = emptyList()
        private set

    fun openGame(vid: String) {
        request?.dispose()
        request = RxUtil.applySchedulers(GameRepository.gameList(mapOf("vid" to vid))).subscribe({ list ->
            games = list
            strip.removeAllViews()
            if (list.isEmpty()) {
                visibility = GONE
                ToastUtil.show(context, com.lorvedor.module.livestudio.LiveStringRes.live_no_games)
                return@subscribe
            }
            for (game in list) {
                val icon = ImageView(context)
                Glide.with(this).load(game.iconUrl).into(icon)
                icon.setOnClickListener { visibility = GONE; loadLotteryCallback?.invoke(game) }
                strip.addView(icon, LinearLayout.LayoutParams(dp(48), dp(48)))
            }
            visibility = VISIBLE
            keptAbove.forEach { it.bringToFront() }
        }, { ToastUtil.show(context, it.message) })
    }

    private fun dp(v: Int) = (v * resources.displayMetrics.density).toInt()

    override fun onDetachedFromWindow() {
        request?.dispose()
        super.onDetachedFromWindow()
    }
}
