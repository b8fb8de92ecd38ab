package com.lorvedor.module.livestudio.adapter.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * A list adapter over [data] whose rows are inflated from [viewBindingClass] (its generated
 * `inflate(LayoutInflater, ViewGroup, boolean)`); a subclass binds the rows.
 */
abstract class BaseViewBindingAdapter<T, VB : ViewBinding>(
    initialData: List<T> = emptyList(),
    private val viewBindingClass: Class<VB>
) : RecyclerView.Adapter<BaseViewBindingViewHolder<VB>>() {
    val data: MutableList<T> = ArrayList(initialData)

    @JvmName("dataList")
    fun getData(): MutableList<T> = data

    /** Shows [list] instead of the rows shown. */
    fun setData(list: List<T>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = data.size

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewBindingViewHolder<VB> =
        BaseViewBindingViewHolder(viewBindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, LayoutInflater.from(parent.context), parent, false) as VB)
}
