package com.qz.video.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** The noble centre page: hosts NobleCenterFragment and closes when it asks to. */
class NobleCenterActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(root)
        supportFragmentManager.setFragmentResultListener(CLOSE, this) { _, _ -> finish() }
        if (savedInstanceState == null) {
            // Made by class name: a build without the noble centre shows an empty page.
            val page = try {
                supportFragmentManager.fragmentFactory.instantiate(classLoader, PAGE)
            } catch (e: Fragment.InstantiationException) {
                return
            }
            supportFragmentManager.beginTransaction().add(root.id, page).commit()
        }
    }

    companion object {
        private const val PAGE = "com.qz.video.fragment.NobleCenterFragment"
        private const val CLOSE = "NobleCenterFragment_close"
    }
}
