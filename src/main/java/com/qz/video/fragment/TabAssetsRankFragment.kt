/*
 * Lists the assets rank as numbered text rows inside a scroll view. Each refreshData() call
 * fetches offset 0 with PAGE_SIZE entries and replaces every row. Any pending request is cancelled
 * both on refresh and when the view is destroyed.
 */
package com.qz.video.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.lotus.api.LotusApi
import io.reactivex.disposables.Disposable

/** The discovery tab's rank page: the users of the assets rank, in rank order. */
class TabAssetsRankFragment : Fragment() {
    /**
     * The row container exists only while the view does; it is null before onCreateView and after
     * onDestroyView.
     */
    private var rows: LinearLayout? = null
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        rows = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        refreshData()
    }

    /** Loads the first page of the rank again. */
    fun refreshData() {
        // Cancelling the earlier request means only the latest reply fills the list.
        request?.dispose()
        request = LotusApi.getRankList(0, PAGE_SIZE, "asset").subscribe({ page ->
            val list = rows ?: return@subscribe
            list.removeAllViews()
            page.list.orEmpty().forEachIndexed { index, user ->
                list.addView(TextView(list.context).apply {
                    // Rows are numbered from 1, so index 0 shows as "1. ". The name falls back
                    // from nickname to name to empty text. An error only prints its stack trace
                    // and leaves the rows as they were.
                    text = "${index + 1}. ${user.nickname ?: user.name ?: ""}"
                    setPadding(32, 24, 32, 24)
                })
            }
        }, { it.printStackTrace() })
    }

    override fun onDestroyView() {
        request?.dispose()
        rows = null
        super.onDestroyView()
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
