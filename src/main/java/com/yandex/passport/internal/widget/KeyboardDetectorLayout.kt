package com.yandex.passport.internal.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout
import com.yandex.passport.legacy.UiUtil

/**
 * A layout which helps detect when a soft keyboard is shown and hidden.
 *
 * Children are ignored.
 */
class KeyboardDetectorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var keyboardShown: Boolean = false
    private val keyboardListeners = mutableListOf<(Boolean) -> Unit>()
    private var lastOffset: Int = 0

    init {
        // Replacing onLayout with pre draw
        viewTreeObserver.addOnPreDrawListener(this::handlePreDraw)
    }

    /**
     * Nothing is drawn; the layout only measures itself.
     */
    override fun draw(canvas: Canvas) {
        // do nothing
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // do nothing
    }

    private fun handlePreDraw(): Boolean {
        val changed = updateKeyboardState()
        if (changed) requestLayout()
        // False cancels this frame's draw, so the frame is redrawn after the layout requested for
        // the new state.
        return !changed
    }

    private fun updateKeyboardState(): Boolean {
        // Offset is the root height not covered by this view: root 2000px and this view 1200px
        // give 800px.
        val offset = rootView.height - measuredHeight
        // Offset above 140dp in landscape or 200dp in portrait counts as a shown keyboard.
        val threshold = UiUtil.dpToPx(context, if (UiUtil.isLandscape(this)) 140 else 200)
        val changed = lastOffset != offset
        keyboardShown = offset > threshold
        lastOffset = offset
        // Listeners fire on any offset change, so they can get the same state several times in a
        // row.
        if (changed) notifyKeyboardListeners(keyboardShown)
        return changed
    }

    private fun notifyKeyboardListeners(shown: Boolean) {
        keyboardShown = shown
        keyboardListeners.forEach { it(shown) }
    }

    /**
     * Add keyboard listener, which will be immediately notified of current keyboard state.
     */
    fun addKeyboardListener(listener: (Boolean) -> Unit) {
        keyboardListeners.add(listener)
        listener(keyboardShown)
    }

    companion object
}
