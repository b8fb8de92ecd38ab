/*
 * A ConstraintLayout that shows a set of banner pages (activity, rank, lucky gift and fans views)
 * in a ViewPager, with a page indicator bound to it. All page views are built in the constructor,
 * but only the ones placed in adapter.items are shown. That list is the one piece of shared state:
 * the views' own remove and cancel callbacks, setupPages, showFansView, hideFansView, setH5 and
 * release all edit it. Each edit made here is followed by re-assigning the adapter so the pager
 * rebuilds its pages. An Rx timer started in the constructor turns the page every 30 seconds until
 * release disposes it, so callers construct, call setupPages, and call release when done.
 */
package com.lorvedor.module.livestudio.view.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.lorvedor.module.livestudio.databinding.LiveRoomWrapperViewPagerBinding
import common.rx.BaseObserver
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class LiveViewPagerComponent : ConstraintLayout {

    private lateinit var binding: LiveRoomWrapperViewPagerBinding
    private lateinit var adapter: LiveViewPagerAdapter

    private lateinit var annualActivityView: AnnualActivityView
    private lateinit var weeklyListAssemblyOrderView: WeeklyListAssemblyOrderView
    private lateinit var luckyGiftView: LuckyGiftView
    private lateinit var weekRankView: WeekRankView
    private lateinit var fansView: TextPageView
    private lateinit var hotHourRankView: HotHourRankView
    private lateinit var weekLuxuryRankView: WeekLuxuryRankView

    /**
     * Holds the auto-advance subscription, captured in onSubscribe; release disposes it and sets
     * it to null.
     */
    var disposable: Disposable? = null

    /**
     * Every constructor assigns these page views, so the getters return a live view even before
     * setupPages has put it into the pager, letting callers feed it data early.
     */
    fun getAnnualActivityView(): AnnualActivityView {
        return this.annualActivityView
    }

    fun getWeeklyListAssemblyOrder(): WeeklyListAssemblyOrderView {
        return this.weeklyListAssemblyOrderView
    }

    fun getLuckyGiftView(): LuckyGiftView {
        return this.luckyGiftView
    }

    fun getWeekRankContainer(): WeekRankView {
        return this.weekRankView
    }

    fun getFansView(): TextPageView {
        return this.fansView
    }

    fun getHotHourRankView(): HotHourRankView {
        return this.hotHourRankView
    }

    fun getWeekLuxuryRankViewContainer(): WeekLuxuryRankView {
        return this.weekLuxuryRankView
    }


    /**
     * Both constructors run the same setup: inflate the binding into this layout, create every
     * page view, wire their callbacks and start the timer; a change to one must be copied to the
     * other.
     */
    constructor(context: Context):super(context){
        binding = LiveRoomWrapperViewPagerBinding.inflate(LayoutInflater.from(context),this )
        adapter = LiveViewPagerAdapter()

        annualActivityView = AnnualActivityView(context)
        weeklyListAssemblyOrderView = WeeklyListAssemblyOrderView(context)
        luckyGiftView = LuckyGiftView(context)
        weekRankView = WeekRankView(context)
        fansView = TextPageView(context)
        hotHourRankView = HotHourRankView(context)
        weekLuxuryRankView = WeekLuxuryRankView(context)

        // Each remove callback drops its own view and rebuilds the pager; the contains check makes
        // a repeated or stray callback a no-op instead of a redundant rebuild.
        weekLuxuryRankView.removeListener = (object : WeekLuxuryRankView.RemoveListener{
            override fun onRemove() {
                if (adapter.items.contains(weekLuxuryRankView)){
                    adapter.items.remove(weekLuxuryRankView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        hotHourRankView.setRemoveListener(object : HotHourRankView.RemoveListener{
            override fun onRemove() {
                if (adapter.items.contains(hotHourRankView)){
                    adapter.items.remove(hotHourRankView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        weekRankView.removeWeekListener = (object : WeekRankView.RemoveWeekListener{
            override fun onRemove() {
                if (adapter.items.contains(weekRankView)){
                    adapter.items.remove(weekRankView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        weeklyListAssemblyOrderView.removeWeekListener = (object :
            WeeklyListAssemblyOrderView.RemoveWeekListener{
            override fun onRemove() {
                if (adapter.items.contains(weeklyListAssemblyOrderView)){
                    adapter.items.remove(weeklyListAssemblyOrderView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        annualActivityView.setRemoveActivityListener(object :
            AnnualActivityView.RemoveActivityListener {
            override fun onRemove() {
                if (adapter.items.contains(annualActivityView)){
                    adapter.items.remove(annualActivityView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        luckyGiftView.removeLuckyGiftViewListener = (object:
            LuckyGiftView.RemoveLuckyGiftViewListener {
            override fun onRemove() {
                if (adapter.items.contains(luckyGiftView)){
                    adapter.items.remove(luckyGiftView)
                    binding.viewPager.adapter = adapter
                }

            }

            // Cancelling puts the lucky gift page back at the end of the list, not in its former
            // slot; e.g. with four pages left it becomes the fifth.
            override fun onCancel() {
                if (!adapter.items.contains(luckyGiftView)){
                    adapter.items.add(luckyGiftView)
                    binding.viewPager.adapter = adapter
                }
            }

        })

        // The small image shows every page currently in the list, while the big image hides them
        // all; both flip bigNow rather than setting it, so the flag only stays in step if clicks
        // alternate.
        val smallImageClick = View.OnClickListener { view ->
            adapter.items.forEach { it.show() }
            bigNow = !bigNow
        }

        val bigImageClick = View.OnClickListener { view ->
            adapter.items.forEach { it.hide() }
            bigNow = !bigNow

        }

        // weeklyListAssemblyOrderView and fansView get no click handlers here, so they never
        // trigger the show or hide of the other pages.
        annualActivityView.setSmallImageClick(smallImageClick)
        luckyGiftView.setSmallImageClick(smallImageClick)
        weekRankView.setSmallImageClick(smallImageClick)
        weekLuxuryRankView.setSmallImageClick(smallImageClick)
        hotHourRankView.setSmallImageClick(smallImageClick)

        annualActivityView.setBigImageClick(bigImageClick)
        luckyGiftView.setBigImageClick(bigImageClick)
        weekRankView.setBigImageClick(bigImageClick)
        weekLuxuryRankView.setBigImageClick(bigImageClick)
        hotHourRankView.setBigImageClick(bigImageClick)

        // Advance the pager on each emission, wrapping back to the first page
        Observable.just("")
            .delay(30, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: String) {
                    // With five pages, index 4 equals 5 - 1, so the pager jumps to 0 without
                    // animation; from index 2 it moves to 3 with the default animation.
                    if (binding.viewPager.currentItem == adapter.items.size - 1) {
                        binding.viewPager.setCurrentItem(0, false)
                    } else {
                        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    }
                }
            })
    }
    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    constructor(context: Context,attributeSet:AttributeSet?):super(context,attributeSet){
        binding = LiveRoomWrapperViewPagerBinding.inflate(LayoutInflater.from(context),this )
        adapter = LiveViewPagerAdapter()

        annualActivityView = AnnualActivityView(context)
        weeklyListAssemblyOrderView = WeeklyListAssemblyOrderView(context)
        luckyGiftView = LuckyGiftView(context)
        weekRankView = WeekRankView(context)
        fansView = TextPageView(context)
        hotHourRankView = HotHourRankView(context)
        weekLuxuryRankView = WeekLuxuryRankView(context)

        weekLuxuryRankView.removeListener = (object : WeekLuxuryRankView.RemoveListener{
            override fun onRemove() {
                if (adapter.items.contains(weekLuxuryRankView)){
                    adapter.items.remove(weekLuxuryRankView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        hotHourRankView.setRemoveListener(object : HotHourRankView.RemoveListener{
            override fun onRemove() {
                if (adapter.items.contains(hotHourRankView)){
                    adapter.items.remove(hotHourRankView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        weekRankView.removeWeekListener = (object : WeekRankView.RemoveWeekListener{
            override fun onRemove() {
                if (adapter.items.contains(weekRankView)){
                    adapter.items.remove(weekRankView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        weeklyListAssemblyOrderView.removeWeekListener = (object :
            WeeklyListAssemblyOrderView.RemoveWeekListener{
            override fun onRemove() {
                if (adapter.items.contains(weeklyListAssemblyOrderView)){
                    adapter.items.remove(weeklyListAssemblyOrderView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        annualActivityView.setRemoveActivityListener(object :
            AnnualActivityView.RemoveActivityListener {
            override fun onRemove() {
                if (adapter.items.contains(annualActivityView)){
                    adapter.items.remove(annualActivityView)
                    binding.viewPager.adapter = adapter
                }
            }
        })

        luckyGiftView.removeLuckyGiftViewListener = (object:
            LuckyGiftView.RemoveLuckyGiftViewListener {
            override fun onRemove() {
                if (adapter.items.contains(luckyGiftView)){
                    adapter.items.remove(luckyGiftView)
                    binding.viewPager.adapter = adapter
                }

            }

            override fun onCancel() {
                if (!adapter.items.contains(luckyGiftView)){
                    adapter.items.add(luckyGiftView)
                    binding.viewPager.adapter = adapter
                }
            }

        })

        val smallImageClick = View.OnClickListener { view ->
            adapter.items.forEach { it.show() }
            bigNow = !bigNow
        }

        val bigImageClick = View.OnClickListener { view ->
            adapter.items.forEach { it.hide() }
            bigNow = !bigNow

        }

        annualActivityView.setSmallImageClick(smallImageClick)
        luckyGiftView.setSmallImageClick(smallImageClick)
        weekRankView.setSmallImageClick(smallImageClick)
        weekLuxuryRankView.setSmallImageClick(smallImageClick)
        hotHourRankView.setSmallImageClick(smallImageClick)

        annualActivityView.setBigImageClick(bigImageClick)
        luckyGiftView.setBigImageClick(bigImageClick)
        weekRankView.setBigImageClick(bigImageClick)
        weekLuxuryRankView.setBigImageClick(bigImageClick)
        hotHourRankView.setBigImageClick(bigImageClick)

        // Advance the pager on each emission, wrapping back to the first page
        Observable.just("")
            .delay(30, TimeUnit.SECONDS)
            .repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<String>() {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: String) {
                    // Compared against the live list size at each tick, so pages removed between
                    // ticks are taken into account on the next one.
                    if (binding.viewPager.currentItem == adapter.items.size - 1) {
                        binding.viewPager.setCurrentItem(0, false)
                    } else {
                        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
                    }
                }
            })
    }



    /**
     * The order of adds sets the page order: annual activity is page 0 and fans is page 4. Rank
     * and luxury rank views are not added here, so their remove callbacks only act if other code
     * inserts them. The indicator is bound after the adapter so it sees the filled pager.
     */
    fun setupPages(recording: Boolean) {

        this.recording = recording
        // recording is passed on to the lucky gift view only here; setRecording later stores the
        // flag without updating that view.
        this.luckyGiftView.setConsecutiveSendVisible(recording)
        adapter.items.add(annualActivityView)
        adapter.items.add(weeklyListAssemblyOrderView)
        adapter.items.add(hotHourRankView)
        adapter.items.add(luckyGiftView)
        adapter.items.add(fansView)

        binding.viewPager.adapter = adapter
        binding.pageIndicateView.setViewPager(binding.viewPager)
    }

    /**
     * The lambda receives the live item list and may edit it in place; it must return true for the
     * pager to rebuild, otherwise edits stay invisible until the next re-assignment.
     */
    fun setH5(method: (ArrayList<LiveBannerItem>) -> Boolean) {
        val changed = method(adapter.items)
        if (changed) {
            // Re-assigns the adapter, like the other list edits, so all pages are re-created.
            binding.viewPager.adapter = adapter
        }
    }

    /**
     * Starts true and is changed only by the two click handlers and setBigNow.
     */
    private var bigNow = true
    private var recording = false

    fun setBigNow(bigNow: Boolean) {
        this.bigNow = bigNow
    }

    fun setRecording(recording: Boolean) {
        this.recording = recording
    }

    /**
     * Disposing before clearing stops the timer from paging through an empty pager. The
     * subscription is only created in the constructors, so pages re-added later by setupPages no
     * longer auto-advance.
     */
    fun release() {
        disposable?.let { if (!it.isDisposed) it.dispose() }
        disposable = null
        adapter.items.clear()
        // Re-assigning the emptied adapter makes the pager remove every page view it still holds.
        binding.viewPager.adapter = adapter
        luckyGiftView?.reset()
    }

    /**
     * Adds the fans page back at the end of the list only if it is missing, so repeated calls do
     * not duplicate it.
     */
    fun showFansView(){
        if (!adapter.items.contains(fansView)){
            adapter.items.add(fansView)
            binding.viewPager.adapter = adapter
        }
    }
    fun hideFansView(){
        if (adapter.items.contains(fansView)){
            adapter.items.remove(fansView)
            binding.viewPager.adapter = adapter
        }
    }
/**
 * Exposes the binding's tvPagerMore view so the owner can set its text or click handling.
 */
fun getMoreActivityBtn(): TextView {
    return binding.tvPagerMore
}
    /**
     * An inner class so its items list is reachable from the outer callbacks. It serves the
     * prebuilt views as pages: nothing is created here, and each LiveBannerItem must also be a
     * View or instantiateItem's cast fails.
     */
    inner class LiveViewPagerAdapter : PagerAdapter() {
        val items = ArrayList<LiveBannerItem>()

        override fun getCount() = items.size

        /**
         * instantiateItem returns the view itself as the page key, so identity with the view is
         * the match.
         */
        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val v = items[position] as View
            // The tag records the index at the time the page was attached; after a list edit it is
            // refreshed only because the adapter is re-assigned and pages are re-instantiated.
            v.tag = position
            container.addView(v)
            return v
        }

        /**
         * Only detaches the view from the pager; the view object is kept in items and in its field
         * for reuse.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }


}
