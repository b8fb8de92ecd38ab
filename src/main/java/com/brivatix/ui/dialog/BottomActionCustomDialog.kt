/*
 * Bottom sheet that lists one text row per action, plus a final row that only dismisses the sheet.
 * Builder collects title and lambda pairs and passes them, with the fragment manager, to the
 * private constructor. BaseBottomDialog places the window at the bottom.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager

/** Bottom sheet of text actions, built with [Builder]. */
class BottomActionCustomDialog private constructor(
    fragmentManager: FragmentManager?,
    private val actions: List<Pair<String, (BottomActionCustomDialog) -> Unit>>
) : BaseBottomDialog(fragmentManager) {
    /** The one the system recreates; it closes itself in onCreate. */
    constructor() : this(null, emptyList())

    class Builder(private val fragmentManager: FragmentManager?) {
        private val actions = ArrayList<Pair<String, (BottomActionCustomDialog) -> Unit>>()

        fun addAction(text: String, onClick: (BottomActionCustomDialog) -> Unit): Builder {
            actions += text to onClick
            return this
        }

        // The dialog gets the builder's own list, not a copy. Actions added after build still show
        // if they arrive before the view is created.
        fun build() = BottomActionCustomDialog(fragmentManager, actions)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The actions are kept only in this instance; close a recreated, empty sheet.
        if (savedInstanceState != null) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        (actions + ("取消" to { d: BottomActionCustomDialog -> d.dismissDialog() })).forEach { (text, onClick) ->
            list.addView(TextView(inflater.context).apply {
                this.text = text
                gravity = Gravity.CENTER
                // The padding is 40 raw pixels on top and bottom, so the row height changes with
                // screen density.
                setPadding(0, 40, 0, 40)
                // Each row hands the sheet itself to its lambda, which is how an action closes it.
                setOnClickListener { onClick(this@BottomActionCustomDialog) }
            })
        }
        return list
    }
}
