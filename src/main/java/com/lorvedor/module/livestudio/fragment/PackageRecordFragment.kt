/*
 * Lists one kind of package record, items got or items used, chosen by the "type" argument that
 * newInstance stores. The view is a bare RecyclerView with an inline adapter. The request starts
 * in onViewCreated and is disposed in onDestroyView, so a result that comes later does not reach
 * the adapter.
 */
package com.lorvedor.module.livestudio.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.module.livestudio.R
import com.lorvedor.module.livestudio.api.GiftApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/** One tab of package records: type "1" items got, "2" items used (app/package/record). */
class PackageRecordFragment : Fragment() {
    private val adapter = object : BaseQuickAdapter<GiftApi.PackageRecord, BaseViewHolder>(R.layout.item_package_record) {
        override fun convert(holder: BaseViewHolder, item: GiftApi.PackageRecord) {
            // A null name or description becomes empty text; for example, 3 of "Rose" with no
            // description shows "Rose x3  ".
            holder.setText(R.id.tv_record_title, "${item.toolName ?: ""} x${item.number}  ${item.desc ?: ""}")
                .setText(R.id.tv_record_time, item.time ?: "")
        }
    }
    private var request: Disposable? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@PackageRecordFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument falls back to "1", the items-got list.
        request = GiftApi.packageRecords(arguments?.getString("type") ?: "1").subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ adapter.setList(it) }, {
                // Shows the error's own message, or a fixed English text when it has none.
                Toast.makeText(view.context, it.message ?: "Failed to load records", Toast.LENGTH_SHORT).show()
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        request?.dispose()
    }

    companion object {
        /**
         * The type is kept in the arguments Bundle so it can be read back in onViewCreated.
         */
        fun newInstance(type: String) = PackageRecordFragment().apply { arguments = Bundle().apply { putString("type", type) } }
    }
}
