/*
 * Gives subclass fragments a binding inflated from their second type argument and a
 * fragment-scoped ViewModel from their first, both found through BindingReflect. onCreateView
 * inflates the binding. onViewCreated then runs the empty hook methods in one fixed order, and
 * onResume runs onLazyLoad once per created view. One ProgressDialog is shared by showLoading and
 * dismissLoading and is dismissed as the view goes away. The other binding and ViewModel getters
 * all return mBinding and mViewModel.
 */
package com.talteren.bridge.activity

import android.app.Activity
import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/**
 * Base of the ViewBinding/ViewModel fragments: inflates VB, creates VM, runs the hooks subclasses
 * override under their various names, and calls onLazyLoad on the first resume.
 */
abstract class BaseFragment<VM : ViewModel, VB : ViewBinding> : Fragment() {
    /**
     * Null until onCreateView assigns it.
     */
    private var _binding: VB? = null
    /**
     * Cleared in onDestroyView, so onLazyLoad runs again on the first resume of a recreated view
     * (e.g. one coming back from the back stack), but not on later resumes of the same view.
     */
    private var lazyLoaded = false
    private var loadingDialog: ProgressDialog? = null

    /**
     * Assigned in onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: Activity

    /**
     * Every binding alias below reads through here, so all of them throw until onCreateView has
     * run.
     */
    val mBinding: VB get() = _binding ?: throw IllegalStateException("binding read outside the view's life")
    val binding: VB @JvmName("bindingProperty") get() = mBinding
    val mBind: VB get() = mBinding
    val viewBinding: VB @JvmName("viewBindingProperty") get() = mBinding
    fun getBinding(): VB = mBinding
    fun getViewBinding(): VB = mBinding
    fun requireBinding(): VB = mBinding

    /**
     * Created on first read and scoped to this fragment, so it survives configuration changes; the
     * class is the first type argument of the subclass.
     */
    val mViewModel: VM by lazy { ViewModelProvider(this)[BindingReflect.viewModelClass<VM>(javaClass)] }
    fun requireViewModel(): VM = mViewModel
    fun getViewModel(): VM = mViewModel
    val viewModel: VM @JvmName("viewModelProperty") get() = mViewModel

    /**
     * Built with the fragment itself; the lambda reads the context only when called, because
     * requireContext() throws before attachment.
     */
    val mActivityLauncher = ActivityLauncher(this) { requireContext() }

    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        mActivity = requireActivity()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = BindingReflect.inflate(javaClass, inflater, container)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views come first, then observers, then listeners, then data, so observers and listeners
        // are in place by the time initData and loadData run.
        initView()
        initViews()
        bindTaskView()
        observeViewModel()
        observeData()
        createObserver()
        initObserver()
        initListener()
        initListeners()
        setListeners()
        bindListeners()
        initData()
        loadData()
    }

    override fun onResume() {
        super.onResume()
        if (!lazyLoaded) {
            lazyLoaded = true
            onLazyLoad()
        }
    }

    override fun onDestroyView() {
        // Runs before super so the dialog does not outlive the view.
        dismissLoading()
        super.onDestroyView()
        lazyLoaded = false
    }

    open fun initView() {}
    open fun initViews() {}
    open fun bindTaskView() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun createObserver() {}
    open fun initObserver() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun setListeners() {}
    open fun bindListeners() {}
    open fun initData() {}
    open fun loadData() {}
    open fun refreshData() {}
    open fun onLazyLoad() {}

    open fun showLoading(message: String) {
        // One dialog per fragment, made on the first call and reused afterwards; requireContext()
        // means the fragment must be attached.
        val dialog = loadingDialog ?: ProgressDialog(requireContext()).also { loadingDialog = it }
        dialog.setMessage(message)
        dialog.show()
    }

    open fun dismissLoading() {
        // Does nothing if no dialog was ever made or it is already hidden.
        loadingDialog?.takeIf { it.isShowing }?.dismiss()
    }
}
