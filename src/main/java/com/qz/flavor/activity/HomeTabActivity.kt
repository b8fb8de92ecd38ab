package com.qz.flavor.activity

import androidx.fragment.app.Fragment
import com.qz.video.activity.BaseHomeTabActivity
import com.qz.video.fragment.version_new.EntertainmentFragment
import com.qz.video.fragment.version_new.FindsFragment
import com.qz.video.fragment.version_new.MainFriendFragment

/**
 * The home shell of this build: bottom tabs home, discover, go-live (no page), friends, messages
 * and me, over the pages below (in pager order).
 */
class HomeTabActivity : BaseHomeTabActivity() {
    override fun initDependencies() {
        setContentView(mBinding.root)
        fragments.add(EntertainmentFragment())
        fragments.add(FindsFragment())
        fragments.add(MainFriendFragment())
        fragments.add(page("com.qz.video.fragment.version_new.MessageFragment"))
        fragments.add(page("com.qz.video.fragment.version_new.MyCenterFragment"))
    }

    /** A page made through the fragment factory by its class name; one not in this build is empty. */
    private fun page(className: String): Fragment = try {
        supportFragmentManager.fragmentFactory.instantiate(classLoader, className)
    } catch (e: Fragment.InstantiationException) {
        Fragment()
    }
}
