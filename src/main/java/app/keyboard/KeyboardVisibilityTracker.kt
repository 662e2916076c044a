/*
 * Tracks whether the soft keyboard appears open by comparing the root view height with the
 * window's visible frame. It reports changes to registered listeners and through a StateFlow. The
 * global layout listener is attached only while at least one listener is registered. Collecting
 * visibilityFlow adds a placeholder listener for the first collector and removes it after the last
 * one completes, so the state updates only while observed.
 */
package app.keyboard

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import app.collections3.ListenerSet
import app.ui.util.DensityUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class KeyboardVisibilityTracker(private val view: View) {

    fun interface Listener {
        fun onChanged(visible: Boolean)
    }

    private val listeners: ListenerSet<Listener> = ListenerSet()

    // No-op listener that keeps the layout listener registered while the flow is collected.
    private val stateListener = Listener { }

    private val visibleState = MutableStateFlow(isKeyboardVisible())

    private var flowCollectorCount = 0

    val visibilityFlow = visibleState
        .onStart {
            // A count of zero before this collector means it is the first, so the placeholder
            // listener is added once rather than once per collector.
            if (flowCollectorCount++ == 0) {
                addListener(stateListener)
            }
        }
        .onCompletion {
            // The last collector finishing removes the placeholder listener, detaching the layout
            // listener if no other listeners remain.
            if (--flowCollectorCount == 0) {
                removeListener(stateListener)
            }
        }

    fun addListener(listener: Listener) {
        if (listeners.isEmpty()) {
            view.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        }
        listeners.add(listener)
    }

    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        updateVisibility()
    }

    fun removeListener(listener: Listener) {
        listeners.remove(listener)
        if (listeners.isEmpty()) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        }
    }

    fun isKeyboardVisible(): Boolean {
        val r = Rect()
        view.getWindowVisibleDisplayFrame(r)
        val heightDiff: Int = view.rootView.height - r.height()
        // Visible when more than 140 dp of window height is hidden, e.g. root 2000 px against a
        // 1200 px frame hides 800 px.
        return heightDiff > DensityUtils.dpToPx(140)
    }

    private fun updateVisibility() {
        val visible: Boolean = isKeyboardVisible()
        // The StateFlow emits only on change, while listeners are called on every layout pass.
        visibleState.value = visible
        for (listener: Listener in listeners) {
            listener.onChanged(visible)
        }
    }

    companion object
}
