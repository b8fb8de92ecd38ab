/*
 * Flips an EditText between masked and plain text, choosing the branch by comparing its
 * transformation method with the two framework singletons and swapping the toggle icon to match.
 */
package com.qz.video.utils.ui

import android.text.Selection
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import android.widget.ImageView
import com.rockingzoo.R

/**
 * 切换密码可见性
 */
fun EditText.togglePasswordVisibility(toggleView: ImageView) {
    // A null or any other transformation method matches neither branch, so the call changes
    // nothing.
    when (transformationMethod) {
        PasswordTransformationMethod.getInstance() -> {
            // 密码不可见 → 切换为可见
            transformationMethod = HideReturnsTransformationMethod.getInstance()
            toggleView.setImageResource(R.drawable.icon_show_psd)
            // Puts the cursor after the last character once the method has changed.
            Selection.setSelection(text, text.length)
        }

        HideReturnsTransformationMethod.getInstance() -> {
            // 密码可见 → 切换为不可见
            transformationMethod = PasswordTransformationMethod.getInstance()
            toggleView.setImageResource(R.drawable.icon_close_psd)
            Selection.setSelection(text, text.length)
        }
    }
}
