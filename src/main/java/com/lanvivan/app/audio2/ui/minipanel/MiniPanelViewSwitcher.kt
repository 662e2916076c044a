/*
 * Holds the player and reader mini panel contents, and as a ViewSwitcher it shows one at a time.
 * It fills the parent's width and wraps its height.
 */
package com.lanvivan.app.audio2.ui.minipanel

import com.lanvivan.databinding.ViewMiniPanelSwitcherBinding
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ViewSwitcher
import com.lanvivan.core.ui.utils.viewBinding
import kotlin.jvm.JvmOverloads

class MiniPanelViewSwitcher @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewSwitcher(context, attrs) {

    val binding by viewBinding(ViewMiniPanelSwitcherBinding::inflate)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
