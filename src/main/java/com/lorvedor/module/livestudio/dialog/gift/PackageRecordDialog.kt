/*
 * Shows a full-height bottom dialog with two record tabs, each a PackageRecordFragment paged
 * horizontally in a ViewPager2 and titled through TabLayoutMediator. The root height is forced to
 * the display height while the view is created, before it is returned. The fragment list order
 * sets the tab order: index 0 is created with "1" and titled as acquisition records, index 1 with
 * "2" titled as usage records. Instances come only from the nested builder, which carries just the
 * fragment manager.
 */
package com.lorvedor.module.livestudio.dialog.gift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.module.livestudio.databinding.DialogPackageRecord1Binding
import com.lorvedor.module.livestudio.fragment.PackageRecordFragment
import com.brivatix.common.util.LogUtil
import com.brivatix.ui.dialog.BaseBottomDialog
import com.google.android.material.tabs.TabLayoutMediator

class PackageRecordDialog private constructor(private val builder: PackageRecordDialogBuilder) :
    BaseBottomDialog(builder.fragmentManager) {

    private lateinit var viewBinding: DialogPackageRecord1Binding

    /**
     * Built with childFragmentManager and the dialog's lifecycle, so the pages belong to this
     * dialog and are released with it.
     */
    private var adapter: PackageRecordAdapter? = null

    companion object {
        private val TAG: String = PackageRecordDialog::class.java.simpleName
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = DialogPackageRecord1Binding.inflate(inflater)
        // Must run after inflate because it reads clRoot's layout params.
        updateHeight()
        return viewBinding.root
    }

    private fun updateHeight() {
        // Uses the full display height, e.g. heightPixels 2400 sets clRoot to 2400 px; with no
        // context the height stays as inflated.
        context?.resources?.displayMetrics?.heightPixels?.let {
            LogUtil.print(TAG, "heightPixels = $it")
            val layoutParams = viewBinding.clRoot.layoutParams
            layoutParams.height = it
            viewBinding.clRoot.layoutParams = layoutParams
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentTypes: ArrayList<PackageRecordFragment> = ArrayList()
        fragmentTypes.add(PackageRecordFragment.newInstance("1"))
        fragmentTypes.add(PackageRecordFragment.newInstance("2"))
        viewBinding.ivBack.setOnClickListener {
            dismiss()
        }
        adapter = PackageRecordAdapter(childFragmentManager, lifecycle, fragmentTypes)
        viewBinding.viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewBinding.viewPager2.adapter = adapter

        // Titles are matched by position, so this when must stay in step with the order of
        // fragmentTypes; any other position gets no text.
        TabLayoutMediator(viewBinding.tabLayout, viewBinding.viewPager2) { tab, pos ->
            when (pos) {
                0 -> tab.setText("获取记录")
                1 -> tab.setText("使用记录")
            }
        }.attach()
    }

    class PackageRecordDialogBuilder(val fragmentManager: FragmentManager) {
        fun build(): PackageRecordDialog {
            return PackageRecordDialog(this)
        }
    }

}
