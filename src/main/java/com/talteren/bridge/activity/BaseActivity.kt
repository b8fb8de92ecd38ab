/*
 * onCreate sets mContext, shows the lazily inflated binding, then calls the sixteen empty hooks in
 * a fixed order, and subclasses override whichever they use. The binding and the view model are
 * built on first access, and several properties are aliases of them.
 */
package com.talteren.bridge.activity

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the ViewBinding/ViewModel screens: inflates VB, creates VM, then runs the hooks
 * (views, observers, listeners, data) that subclasses override under their various names.
 */
abstract class BaseActivity<VM : ViewModel, VB : ViewBinding> : AppCompatActivity() {
    lateinit var mContext: Context

    val mBinding: VB by lazy { BindingReflect.inflate<VB>(javaClass, layoutInflater, null) }

    val viewBinding: VB get() = mBinding
    val binding: VB get() = mBinding

    val mViewModel: VM by lazy { ViewModelProvider(this)[BindingReflect.viewModelClass<VM>(javaClass)] }

    fun getActivityContext(): Context = this
    val activityContext: Context @JvmName("activityContextProperty") get() = this
    val model: VM get() = mViewModel

    /**
     * Built as a field, so it registers during construction, before onCreate, as ActivityLauncher
     * requires.
     */
    val mActivityLauncher = ActivityLauncher(this) { this }
    val mResultLauncher: ActivityLauncher get() = mActivityLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the hooks run, so any of them can read mContext.
        mContext = this
        setContentView(mBinding.root)
        // Order: recorder fragment, bars, views, observers, listeners, then data; within each
        // group the hooks run in the order listed.
        addRecorderFragment()
        initImmersionBar()
        initStatusBar()
        setStatusBar()
        initView()
        setupViews()
        initObserver()
        createObserver()
        observeData()
        observeEvents()
        initListener()
        initListeners()
        bindListeners()
        initData()
        loadData()
        loadInitialData()
    }

    open fun initImmersionBar() {}
    open fun addRecorderFragment() {}
    open fun initStatusBar() {}
    open fun setStatusBar() {}
    open fun initView() {}
    open fun setupViews() {}
    open fun initObserver() {}
    open fun createObserver() {}
    open fun observeData() {}
    open fun observeEvents() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun bindListeners() {}
    open fun initData() {}
    open fun loadData() {}
    open fun loadInitialData() {}
}
