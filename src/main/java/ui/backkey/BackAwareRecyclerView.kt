/*
 * A RecyclerView that passes back-key presses, visibility changes and window focus changes to a
 * BackKeyDispatcher. The dispatcher calls an optional listener on back and keeps the list focused
 * while a listener is set.
 */
package ui.backkey

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BackAwareRecyclerView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private val keyDispatcher = BackKeyDispatcher(this)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // This runs before the IME sees the key; when the dispatcher consumes the key, super is
        // not called.
        return keyDispatcher.handleBackKey(keyCode, event) || super.onKeyPreIme(keyCode, event)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        keyDispatcher.onOwnerVisibilityChanged()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Focus is requested again only when window focus is gained; a loss of window focus is
        // ignored.
        keyDispatcher.onOwnerWindowFocus(hasWindowFocus)
    }

    open fun setOnBackClickListener(listener: BackKeyDispatcher.OnBackClickListener?) {
        // while a listener is set, the list takes focus before its children so it receives the back key
        descendantFocusability = if (listener != null) FOCUS_BEFORE_DESCENDANTS else FOCUS_AFTER_DESCENDANTS
        keyDispatcher.setBackClickListener(listener)
    }
}
