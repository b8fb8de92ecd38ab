/*
 * Shows the stored themes in a horizontal list, preselects the current one, and keeps the title,
 * price and button text in step with the selection through select. The selected position and the
 * purchased ids both live in the adapter; the ids arrive after the view is built and trigger a
 * fresh select. The button goes through use, which buys a priced, unowned theme before choose
 * records it. Every network call passes through run, whose subscriptions are cleared along with
 * the view.
 */
package com.symetec.scattered.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivatix.common.util.ToastUtil
import com.obtavo.datalayer_public_related.bean.ThemeItemBean
import com.obtavo.datalayer_public_related.net.jetpack.ThrowableConverter
import com.obtavo.mudule_scattered.databinding.ScatteredFragmentThemeLayoutBinding
import com.rockingzoo.R
import com.symetec.scattered.adapter.LivingThemeAdapter
import com.symetec.scattered.dialog.PreviewImgDialog
import com.symetec.scattered.living_theme.LivingThemeManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import network.base.BaseSessionApi
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The live-room theme chooser inside LivingThemeDialog: the stored themes, the ones the user owns,
 * a preview, and "use" (buying a priced theme first). The chosen theme becomes the current one and
 * its id goes to the dialog as the "LivingThemeFragment_verify_theme_success" result.
 */
class LivingThemeFragment : Fragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView; select skips the view update while it is
     * null.
     */
    private var binding: ScatteredFragmentThemeLayoutBinding? = null
    private val adapter = LivingThemeAdapter()
    /**
     * clear in onDestroyView drops pending calls but leaves the container usable for a later view,
     * unlike dispose.
     */
    private val disposables = CompositeDisposable()

    interface Service {
        @FormUrlEncoded
        @POST("app/live/theme/purchased")
        fun purchased(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<List<Int>>

        @FormUrlEncoded
        @POST("app/live/theme/buy")
        fun buy(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): Observable<Any>
    }

    private object Api : BaseSessionApi<Service>() {
        override fun getServiceClass() = Service::class.java
        fun purchased() = getApi().purchased(makeBasicParams())
        /**
         * buy sends the basic params plus the theme id under "id".
         */
        fun buy(id: Int) = getApi().buy(makeBasicParams().apply { put("id", id) })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScatteredFragmentThemeLayoutBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        b.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        b.recyclerView.adapter = adapter
        val themes = LivingThemeManager.getThemeList()
        adapter.setList(themes)
        val current = LivingThemeManager.getNowThemeId()?.toIntOrNull()
        // indexOfFirst gives -1 when no theme has the current id, or when none is stored, and
        // coerceAtLeast turns that into the first row. For ids [3, 7], current "7" selects row 1
        // and current "9" selects row 0.
        select(themes.indexOfFirst { it.id == current }.coerceAtLeast(0))
        adapter.setOnItemClickListener { _, _, position -> select(position) }
        b.ylBt.setOnClickListener { selected()?.let { PreviewImgDialog().showPreview(childFragmentManager, it.previewImage) } }
        b.submit.setOnClickListener { selected()?.let(::use) }
        // select ran before ownership was known, so it runs again on the same position once the
        // purchased ids replace the old set.
        run(Api.purchased()) { ids ->
            adapter.purchasedIds.clear()
            adapter.purchasedIds.addAll(ids)
            adapter.notifyDataSetChanged()
            select(adapter.selectedPosition)
        }
    }

    /**
     * Null when the list is empty or the position is out of range; both click handlers then do
     * nothing.
     */
    private fun selected(): ThemeItemBean? = adapter.data.getOrNull(adapter.selectedPosition)

    private fun select(position: Int) {
        val theme = adapter.data.getOrNull(position) ?: return
        adapter.selectedPosition = position
        val b = binding ?: return
        b.titleTv.text = theme.title
        // Free or bought counts as owned. A price of 0 shows no price and the use label, while an
        // unowned theme priced 50 shows "50" and the buy label formatted with 50.
        val owned = theme.price <= 0 || adapter.purchasedIds.contains(theme.id)
        b.priceTv.text = if (owned) "" else theme.price.toString()
        b.submit.text = if (owned) getString(R.string.live_theme_use) else getString(R.string.live_theme_buy, theme.price)
    }

    private fun use(theme: ThemeItemBean) {
        // An owned theme is applied at once. Otherwise the purchase must succeed first, and its id
        // is added locally so a second tap skips buying.
        if (theme.price <= 0 || adapter.purchasedIds.contains(theme.id)) return choose(theme)
        run(Api.buy(theme.id)) {
            adapter.purchasedIds.add(theme.id)
            choose(theme)
        }
    }

    private fun choose(theme: ThemeItemBean) {
        LivingThemeManager.setNowThemeId(theme.id.toString())
        // The result carries the theme id as an Int under LivingThemeFragment_BD_THEME_ID.
        parentFragmentManager.setFragmentResult("LivingThemeFragment_verify_theme_success", bundleOf("LivingThemeFragment_BD_THEME_ID" to theme.id))
    }

    private fun <T : Any> run(call: Observable<T>, onSuccess: (T) -> Unit) {
        // Work runs on the io scheduler and results come back on the main thread. A failure
        // becomes an app exception, and its message is toasted only when it is not empty.
        disposables.add(call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess) {
            val message = ThrowableConverter.toAppException(it).errorMsg
            if (message.isNotEmpty()) ToastUtil.showToast(context, message)
        })
    }

    override fun onDestroyView() {
        disposables.clear()
        binding = null
        super.onDestroyView()
    }
}
