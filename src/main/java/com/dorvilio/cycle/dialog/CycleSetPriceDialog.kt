package com.dorvilio.cycle.dialog

import android.os.Bundle
import android.text.InputType
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.brivatix.common.util.ToastUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.obtavo.cycle.R

/**
 * Sets the price of a post and its free preview: for a video ("1") [amount] is its length in ms
 * and the preview is in seconds; for images ("2") [amount] is the image count and the preview a
 * number of images. [onSet] gets (price, previewSize).
 */
class CycleSetPriceDialog(
    private val productType: String = "",
    private val amount: Int = 0,
    private val onSet: (Int, Int) -> Unit = { _, _ -> }
) : BaseBottomDialog() {

    /** The preview must stay shorter than the whole post. */
    fun maxPreview(): Int = if (productType == "1") amount / 1000 - 1 else amount - 1

    /** Whether [price] and [preview] may be set. */
    fun isValid(price: Int?, preview: Int?): Boolean =
        price != null && price > 0 && preview != null && preview >= 0 && preview <= maxPreview()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pad = (16 * resources.displayMetrics.density).toInt()
        val priceView = EditText(context).apply {
            hint = getString(R.string.cycle_price_hint)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val previewView = EditText(context).apply {
            hint = getString(R.string.cycle_preview_hint)
            inputType = InputType.TYPE_CLASS_NUMBER
        }
        val confirm = TextView(context).apply {
            text = getString(R.string.cycle_confirm)
            gravity = Gravity.CENTER
            setPadding(pad, pad, pad, pad)
            setOnClickListener {
                val price = priceView.text.toString().toIntOrNull()
                val preview = previewView.text.toString().toIntOrNull()
                if (isValid(price, preview)) {
                    closeDialog()
                    onSet(price!!, preview!!)
                } else {
                    ToastUtil.show(context, R.string.cycle_price_invalid)
                }
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
            setPadding(pad, pad, pad, pad)
            addView(priceView)
            addView(previewView)
            addView(confirm)
        }
    }
}
