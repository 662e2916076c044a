package com.yandex.alicekit.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import ui.backkey.BackKeyDispatcher

/**
 * A FrameLayout that hands the back key to a listener while it is shown. Written from its callers
 * (the call screen's layout root) with only the members they call; the back-key handling is the
 * tree's BackKeyDispatcher, as in BackAwareRecyclerView.
 */
open class BackHandlingFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val keyDispatcher = BackKeyDispatcher(this)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return keyDispatcher.handleBackKey(keyCode, event) || super.onKeyPreIme(keyCode, event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        keyDispatcher.onOwnerVisibilityChanged()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        keyDispatcher.onOwnerWindowFocus(hasWindowFocus)
    }

    fun setOnBackClickListener(listener: BackKeyDispatcher.OnBackClickListener?) {
        keyDispatcher.setBackClickListener(listener)
    }
}
