/*
 * Inflates the victory hint layout into itself. Because binding is a val with no initializer,
 * every constructor must assign it, and both constructors do.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.LayoutPkFinishAnchorVictoryHintViewBinding

class LiveStudioPKFinishAnchorVictoryHintView : ConstraintLayout {

    private val binding: LayoutPkFinishAnchorVictoryHintViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        binding = LayoutPkFinishAnchorVictoryHintViewBinding.inflate(LayoutInflater.from(context), this)
    }

    constructor(context: Context) : super(context){
        binding = LayoutPkFinishAnchorVictoryHintViewBinding.inflate(LayoutInflater.from(context), this)
    }

}
