/*
 * Lays out the player swipe content as a horizontal row sized to its children, centred vertically,
 * with its widgets reached through the inflated binding.
 */
package com.lanvivan.app.audio2.ui.minipanel

import com.lanvivan.databinding.ViewMiniPlayerSwipeContentBinding
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.lanvivan.core.ui.utils.viewBinding
import kotlin.jvm.JvmOverloads

class MiniPlayerSwipeContent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    val binding by viewBinding(ViewMiniPlayerSwipeContentBinding::inflate)

    init {
        orientation = HORIZONTAL
        layoutParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        )
        gravity = Gravity.CENTER_VERTICAL
    }
}
