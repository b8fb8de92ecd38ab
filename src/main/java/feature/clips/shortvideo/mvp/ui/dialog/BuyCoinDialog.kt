package feature.clips.shortvideo.mvp.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView
import com.rockingzoo.R

/** Asks to pay a paid clip's price in coins; the pay button (R.id.commit) goes to the commit listener. */
class BuyCoinDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.clips_buy_dialog)
    }

    fun setOnCommitListener(listener: View.OnClickListener) {
        findViewById<View>(R.id.commit).setOnClickListener(listener)
    }

    fun setData(nickname: String?, price: Int, ecoin: Long) {
        findViewById<TextView>(R.id.content).text = context.getString(R.string.clips_buy_text, nickname ?: "", price, ecoin)
    }
}
