/*
 * Reads a subclass's generic superclass to get its ViewModel class (first type argument) and its
 * ViewBinding class (second), then calls the binding's static inflate method reflectively.
 */
package com.talteren.bridge.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/** Finds the ViewModel and ViewBinding classes a BaseActivity/BaseFragment subclass names as type arguments. */
internal object BindingReflect {
    /**
     * Walks up from cls to the first generic superclass with exactly two type arguments; e.g.
     * HomeFragment : BaseFragment<HomeVM, FragmentHomeBinding> yields [HomeVM,
     * FragmentHomeBinding], and a plain subclass of HomeFragment finds the same pair one level up.
     */
    private fun typeArguments(cls: Class<*>): Array<java.lang.reflect.Type> {
        var type = cls.genericSuperclass
        var current: Class<*>? = cls
        while (current != null) {
            if (type is ParameterizedType && type.actualTypeArguments.size == 2) {
                return type.actualTypeArguments
            }
            current = current.superclass
            type = current?.genericSuperclass
        }
        throw IllegalStateException("${cls.name} names no ViewModel/ViewBinding type arguments")
    }

    private fun rawClass(type: java.lang.reflect.Type): Class<*> =
        if (type is ParameterizedType) type.rawType as Class<*> else type as Class<*>

    @Suppress("UNCHECKED_CAST")
    fun <VM : ViewModel> viewModelClass(cls: Class<*>): Class<VM> = rawClass(typeArguments(cls)[0]) as Class<VM>

    @Suppress("UNCHECKED_CAST")
    fun <VB : ViewBinding> inflate(cls: Class<*>, inflater: LayoutInflater, parent: ViewGroup?): VB {
        val bindingClass = rawClass(typeArguments(cls)[1])
        // Generated binding classes have a static inflate(LayoutInflater, ViewGroup, boolean); the
        // receiver is null because the method is static, and false lets the fragment manager
        // attach the root.
        val method = bindingClass.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
        return method.invoke(null, inflater, parent, false) as VB
    }
}
