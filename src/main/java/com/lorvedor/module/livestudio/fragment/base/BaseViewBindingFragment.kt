/*
 * Inflates the binding through the static inflate(LayoutInflater, ViewGroup, Boolean) of
 * bindingClass, without attaching it to the container, and keeps it in viewBinding for subclasses.
 */
package com.lorvedor.module.livestudio.fragment.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/** A fragment whose view is inflated from [bindingClass] (its generated `inflate(LayoutInflater, ViewGroup, boolean)`). */
abstract class BaseViewBindingFragment<VB : ViewBinding>(private val bindingClass: Class<VB>) : Fragment() {
    lateinit var viewBinding: VB
        private set

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The class must have exactly this static signature, or getMethod throws; invoke gets null
        // as its receiver because the method is static. viewBinding stays unset until this runs.
        viewBinding = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, container, false) as VB
        return viewBinding.root
    }
}
