/*
 * A shared helper for tests that need one page of the live tab. It switches the entertainment tab
 * to its main page and waits for MainPageFragment. Then it finds the indicator tab whose text
 * equals the given title, clicks it, and waits until a fragment of the requested type exists under
 * MainPageFragment and has a view.
 */
package com.qz.video.fragment.version_new

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvilio.cycle.waitUntil
import com.qz.flavor.activity.HomeTabActivity
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/** On [home]'s live tab, taps the page tab titled [title] and answers that page of type [T] once its view is made. */
internal inline fun <reified T : Fragment> openLivePage(home: HomeTabActivity, title: String): T {
    home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first().selectMainPage()
    lateinit var main: MainPageFragment
    waitUntil {
        home.supportFragmentManager.fragments.filterIsInstance<EntertainmentFragment>().first()
            .childFragmentManager.fragments.filterIsInstance<MainPageFragment>().firstOrNull()?.let { main = it; true } == true
    }
    // The indicator's navigator is cast to CommonNavigator to reach the container holding one view
    // per tab title.
    val titles = (main.indicator.navigator as CommonNavigator).titleContainer
    // tab is a lambda, so each call scans the titles again; this lets the wait below see titles
    // added after the tab configuration arrives. Children that are not TextViews never match.
    val tab = { (0 until titles.childCount).map { titles.getChildAt(it) }.firstOrNull { (it as? TextView)?.text == title } }
    waitUntil { tab() != null }
    tab()!!.performClick()
    lateinit var page: T
    // The page must have a view, since callers call requireView on the result right away.
    waitUntil { main.childFragmentManager.fragments.filterIsInstance<T>().firstOrNull()?.let { page = it; it.view != null } == true }
    return page
}
