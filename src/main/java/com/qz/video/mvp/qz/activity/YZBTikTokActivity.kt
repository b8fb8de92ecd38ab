/*
 * Hosts short video feeds in a ViewPager under a sliding tab strip and chooses its pages from the
 * launching intent. The intent's type selects either one page bound to a user or the attention and
 * recommend pair. The passed list and start position go to the page matching the type, while the
 * other page starts empty at zero. Back first lets the video manager leave full screen before the
 * activity closes.
 */
package com.qz.video.mvp.qz.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.flyco.tablayout.SlidingTabLayout
import com.furolive.window.WindowHelper
import com.qz.video.adapter.FragmentAdapter
import com.qz.video.base.mvp.EmptyActivity
import com.qz.video.mvp.qz.fragment.YZBTikTokFragment
import com.qz.video.utils.StatusBarUtils
import com.rockingzoo.R
import com.dorvilio.video.bean.ShortVideoListBean
import com.shuyu.gsyvideoplayer.GSYVideoManager

class YZBTikTokActivity : EmptyActivity() {
    private lateinit var tabLayout: SlidingTabLayout
    private var fragments: MutableList<Fragment>?=null
    private var position = 0;
    private lateinit var viewPager: ViewPager
    private var type:String? = null
    private var userName:String? = null
    private var videoList: ArrayList<ShortVideoListBean>? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowHelper.initWindow()
        StatusBarUtils.setTransparent(this)
        setContentView(R.layout.yizhibo_activity_tik_tok)
        position = intent.getIntExtra("position", 0)
        type = intent.getStringExtra("type")
        userName = intent.getStringExtra("userName")
        // A missing extra, or one that is not an ArrayList, leaves videoList null.
        videoList = intent.getSerializableExtra("list") as? ArrayList<ShortVideoListBean>
        // Must run before either setup method, since both use viewPager and tabLayout.
        initViews()

        if (TextUtils.equals(type, "4")) {
            setupSingleTab()
        } else {
            setupTwoTabs()
        }
    }

    private fun setupSingleTab() {
        fragments = ArrayList()
        fragments?.apply {
            add(YZBTikTokFragment.newInstance("4",position, userName,videoList))
        }
        val adapter = FragmentAdapter(supportFragmentManager, fragments)
        viewPager.adapter = adapter
        // The strip still needs one title per page, so it gets an empty title and is hidden.
        // INVISIBLE keeps its space in the layout.
        tabLayout.setViewPager(viewPager, arrayOf(""))
        tabLayout.visibility = View.INVISIBLE
    }

    private fun setupTwoTabs() {

        fragments = ArrayList()
        var currentItem = 0
        // Type 1 opens on the first tab with the passed list, and any other type, including null,
        // opens on the second. Example: type 2 with position 5 gives the second page the list
        // starting at 5 and selects it.
        if (TextUtils.equals(type, "1")) {
            currentItem = 0
            fragments?.apply {
                add(YZBTikTokFragment.newInstanceWithoutUser("1",position, videoList))
                add(YZBTikTokFragment.newInstanceWithoutUser("2",0, null))
            }
        } else {
            currentItem = 1
            fragments?.apply {
                add(YZBTikTokFragment.newInstanceWithoutUser("1",0, null))
                add(YZBTikTokFragment.newInstanceWithoutUser("2",position, videoList))
            }
        }
        val adapter =
            FragmentAdapter(supportFragmentManager, fragments)
        viewPager.adapter = adapter
        tabLayout.setViewPager(
            viewPager,
            arrayOf(getString(R.string.attention), getString(R.string.recommend))
        )
        viewPager.currentItem = currentItem
    }

    private fun initViews() {
        tabLayout = findViewById(R.id.slidingTabLayout)
        viewPager = findViewById(R.id.view_pager)
        findViewById<View>(R.id.back).setOnClickListener { onBackButtonClick() }
    }

    private fun onBackButtonClick() {
        finish()
    }

    override fun onBackPressed() {
        // True when a full-screen player was closed, in which case the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }
}
