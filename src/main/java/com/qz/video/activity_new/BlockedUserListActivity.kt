/*
 * Shows the shared simple page titled as the blacklist or the shield list, and closes on the back
 * arrow; start opens it with the list type in the "type" extra.
 */
package com.qz.video.activity_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.rockingzoo.R

/** The blacklist or the shield list of the user (BlockListType in extra "type"). */
class BlockedUserListActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.screens_simple_page)
        // A missing extra, or one that is not a BlockListType, falls back to the blacklist.
        val type = intent.getSerializableExtra(EXTRA_TYPE) as? BlockListType ?: BlockListType.BLACK_LIST
        findViewById<TextView>(R.id.tv_common_title).setText(
            if (type == BlockListType.BLACK_LIST) R.string.black_list else R.string.shield_list)
        findViewById<android.view.View>(R.id.iv_common_back).setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_TYPE = "type"

        /**
         * The enum travels as a Serializable extra, which getSerializableExtra reads back in
         * onCreate.
         */
        fun start(context: Context, type: BlockListType) {
            context.startActivity(Intent(context, BlockedUserListActivity::class.java).putExtra(EXTRA_TYPE, type))
        }
    }
}
