package com.lorvedor.module.livestudio.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The graffiti panel of the gift dialog: the finger draws a path of gift points ([list], one every
 * [STEP] px, each a gift of the chosen kind); at least [min] points are needed to send.
 * [switchGraffiti] goes back to the gift list.
 */
class GiftGraffitiView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /** One gift placed at ([x], [y]). */
    class Point(val giftId: Int, val x: Float, val y: Float)

    val list = ArrayList<Point>()
    val min = 10
    val switchGraffiti = TextView(context).apply { text = "‹"; visibility = GONE }
    private val costView = TextView(context).apply { setTextColor(Color.WHITE) }
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.YELLOW }
    private var cost = 0
    private var giftId = 0
    private var click: (() -> Unit)? = null

    val drawWidth: Int get() = width
    val drawHeight: Int get() = height

    init {
        setWillNotDraw(false)
        addView(switchGraffiti, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
        addView(costView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
    }

    fun clear() {
        list.clear()
        giftId = 0
        showCost()
        invalidate()
    }

    /** A tap on the panel without a graffiti gift chosen. */
    fun setClickListener(listener: () -> Unit) { click = listener }

    fun setGift(pic: String, id: Int, cost: Int) {
        giftId = id
        this.cost = cost
        list.clear()
        showCost()
        invalidate()
    }

    fun setCost(cost: Int, costType: Int) {
        this.cost = cost
        showCost()
    }

    private fun showCost() { costView.text = "${list.size} x $cost = ${list.size * cost}" }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (giftId == 0) {
            if (event.action == MotionEvent.ACTION_UP) click?.invoke()
            return true
        }
        val last = list.lastOrNull()
        if (last == null || Math.hypot((event.x - last.x).toDouble(), (event.y - last.y).toDouble()) >= STEP) {
            list.add(Point(giftId, event.x, event.y))
            showCost()
            invalidate()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        list.forEach { canvas.drawCircle(it.x, it.y, STEP / 2f, paint) }
    }

    companion object { const val STEP = 40 }
}
