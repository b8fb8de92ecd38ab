/*
 * Shows one checkbox per image URL passed in the "images" extra, all checked at first, and saves
 * the checked ones as JPG files when the button is tapped. Each box carries its URL on its tag, so
 * save reads the selection straight from the views. The screen closes only after the download
 * callback reports how many images were saved.
 */
package com.dorvilio.cycle.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.app.AppCompatActivity
import com.brivatix.common.util.FileLocalCacheManager
import com.brivatix.common.util.ToastUtil
import com.obtavo.cycle.R
import com.talteren.bridge.utils.permission.PermissionRequester

/** Lets an SVIP user pick which of a post's images to save to the phone. */
class CycleImageSelectorActivity : AppCompatActivity() {
    companion object {
        /**
         * Callers open the screen through here, since onCreate reads the list back under the same
         * "images" key.
         */
        fun imageSelector(activity: Activity, data: ArrayList<String>) {
            activity.startActivity(Intent(activity, CycleImageSelectorActivity::class.java).putStringArrayListExtra("images", data))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val images = intent.getStringArrayListExtra("images").orEmpty()
        // Boxes are labelled by 1-based position, so the third URL shows as 3, and its URL sits in
        // the tag that the save click casts back to String.
        val boxes = images.mapIndexed { i, url -> CheckBox(this).apply { text = "${i + 1}"; tag = url; isChecked = true } }
        val list = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            boxes.forEach { addView(it) }
            addView(Button(context).apply {
                setText(R.string.cycle_save_selected)
                setOnClickListener { save(boxes.filter { it.isChecked }.map { it.tag as String }) }
            })
        }
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun save(urls: List<String>) {
        // With nothing checked, the tap does nothing and the screen stays open.
        if (urls.isEmpty()) return
        // From Android 13 no storage permission is asked for; below it, read and write external
        // storage are requested together.
        val storage = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) emptyArray<String>()
            else arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        PermissionRequester(this).request(*storage)
            .subscribe { granted ->
                if (granted) FileLocalCacheManager.downloadFileList(this, urls, FileLocalCacheManager.FileFormat.JPG) { saved ->
                    ToastUtil.show(this, getString(R.string.cycle_images_saved, saved))
                    // finish runs only inside the download callback, so a refused permission
                    // leaves the screen open.
                    finish()
                }
            }
    }
}
