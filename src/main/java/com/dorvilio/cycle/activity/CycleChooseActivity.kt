/*
 * Shows a pull-to-refresh list of cycles from CycleModel and hands the one the user taps back to
 * the caller. loadData and each pull call loadCycleList. The LiveData observer stops the refresh
 * indicator and replaces the whole adapter list. A tap sets RESULT_OK with the chosen item under
 * the "topic" extra, then finishes.
 */
package com.dorvilio.cycle.activity

import android.app.Activity
import android.content.Intent

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.talteren.bridge.activity.BaseActivity
import com.talteren.network.model.CycleModel
import com.dorvilio.cycle.adapter.CycleChooseAdapter
import com.obtavo.cycle.R
import com.obtavo.cycle.databinding.ActivityCycleChooseBinding

class CycleChooseActivity : BaseActivity<CycleModel, ActivityCycleChooseBinding>() {

    override fun createObserver() {

        mViewModel.getCycleList().observe(this) {
            mBinding.refreshView.finishRefresh()
            mAdapter.setList(
                it
            )
        }
    }

    override fun loadData() {
        mViewModel.loadCycleList(false)
    }

    override fun bindListeners() {
        mBinding.refreshView.setOnRefreshListener {
            mViewModel.loadCycleList(false)
        }
        mAdapter.setOnItemClickListener { _, _, position ->
            setResult(Activity.RESULT_OK, Intent().putExtra("topic", mAdapter.data[position]))
            finish()
        }

    }

    /**
     * Created in initView. bindListeners and the observer both use it, so initView must run before
     * them or the lateinit access throws UninitializedPropertyAccessException.
     */
    private lateinit var mAdapter: CycleChooseAdapter
    override fun initView() {
        mBinding.ntb.setTitleText(resources.getString(R.string.cycle_publish_choose))
        mAdapter = CycleChooseAdapter(arrayListOf())
        mBinding.rvCycle.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        mBinding.rvCycle.adapter = mAdapter
        mBinding.refreshView.setEnableLoadMore(false)
    }

}
