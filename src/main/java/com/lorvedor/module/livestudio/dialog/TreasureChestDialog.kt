/*
 * The dialog holds a chest list set through setData and shows it as an alert list with no item
 * clicks and one OK button.
 */
package com.lorvedor.module.livestudio.dialog

import android.app.AlertDialog
import android.content.Context
import com.lorvedor.module.livestudio.bean.message.TreasureChestBean

/** Lists the treasure chests won and their prizes. */
class TreasureChestDialog(private val context: Context) {
    private var list: List<TreasureChestBean> = emptyList()

    fun setData(list: List<TreasureChestBean>) = apply { this.list = list }

    fun show() {
        // Each row reads "name: prize" with null parts left empty, and an unset list shows only
        // the title and OK.
        AlertDialog.Builder(context).setTitle("Treasure chest")
            .setItems(list.map { "${it.name ?: ""}: ${it.prize ?: ""}" }.toTypedArray(), null)
            .setPositiveButton("OK", null).show()
    }
}
