/*
 * This fragment dialog reads its prize list only when the dialog is created, so setData must come
 * before showDialog. Null data or a null list gives an empty three-column grid inside an alert
 * with a single closing button.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvedor.module.livestudio.adapter.PrizeSuccessAdapter
import com.talteren.network.bean.PrizeData

/** Shows the prizes won (icon, name and count of each). */
class PrizeSuccessDialog(private val manager: FragmentManager) : DialogFragment() {
    private var data: PrizeData? = null
    val adapter = PrizeSuccessAdapter()

    /**
     * It returns this so calls can chain, as in setData(d).showDialog().
     */
    fun setData(data: PrizeData) = apply { this.data = data }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        adapter.setList(data?.list.orEmpty())
        val list = RecyclerView(requireContext()).also {
            it.layoutManager = GridLayoutManager(requireContext(), 3)
            it.adapter = adapter
        }
        return AlertDialog.Builder(requireContext()).setTitle("恭喜获得").setView(list)
            .setPositiveButton("确定", null).create()
    }

    /**
     * It uses the FragmentManager passed to the constructor and a fixed tag.
     */
    fun showDialog() = show(manager, "PrizeSuccessDialog")
}
