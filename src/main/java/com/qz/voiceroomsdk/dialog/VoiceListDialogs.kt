package com.qz.voiceroomsdk.dialog

import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

/** A vertical list of rows in a scroll view, the body of the voice-room list dialogs. */
internal fun listBody(context: Context, title: String, fill: (LinearLayout) -> Unit): ScrollView {
    val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 24, 32, 24) }
    list.addView(TextView(context).apply { text = title; gravity = Gravity.CENTER; setPadding(0, 0, 0, 24) })
    fill(list)
    return ScrollView(context).apply { addView(list) }
}

/** A row: [label] and then one text button per action. */
internal fun listRow(context: Context, label: String, vararg actions: Pair<String, () -> Unit>): LinearLayout =
    LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setPadding(0, 16, 0, 16)
        addView(TextView(context).apply { text = label }, LinearLayout.LayoutParams(0, -2, 1f))
        actions.forEach { (text, onClick) ->
            addView(TextView(context).apply { this.text = text; setPadding(24, 8, 24, 8); setOnClickListener { onClick() } })
        }
    }
