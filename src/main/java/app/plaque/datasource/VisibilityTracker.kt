/*
 * Tells listeners whether any tracked attached view is visible enough on screen, and reports false
 * when the app pauses or the last view detaches. The first attached view registers a process
 * lifecycle observer, plus layout and scroll listeners on that view's root. Each of those events,
 * and each attach or detach, schedules a check through the debouncer. Layout and scroll use a
 * delayed post. A check passes if at least one view meets the threshold fraction, which defaults
 * to one half.
 */
package app.plaque.datasource

import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.support.Debouncer
import app.support.HandlerDebouncer
import app.support.ViewVisibility
import plaque2.VisibilityObserver
import java.util.WeakHashMap

internal class VisibilityTracker(
    private val lifecycle: Lifecycle = ProcessLifecycleOwner.get().lifecycle,
    private val threshold: Float = 0.5f,
    private val debouncer: Debouncer = HandlerDebouncer(),
): VisibilityObserver {

    // Listeners are held weakly, the map values are unused
    private val listeners = WeakHashMap<VisibilityObserver.Listener, Boolean>()
    private val attachedViews = linkedSetOf<View>()
    private val lifecycleObserver: DefaultLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            // Resume schedules a check rather than reporting true directly, because the views may
            // still be off screen.
            debouncer.post { checkVisibility() }
        }

        override fun onPause(owner: LifecycleOwner) {
            // Pending checks are cancelled first so that a queued one cannot report true after the
            // pause.
            debouncer.cancel()
            notifyVisibility(false)
        }
    }

    private val globalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener { debouncer.postDelayed { checkVisibility() } }

    private val scrollListener =
        ViewTreeObserver.OnScrollChangedListener { debouncer.postDelayed { checkVisibility() } }

    override fun addListener(listener: VisibilityObserver.Listener) {
        listeners[listener] = true
    }

    override fun removeListener(listener: VisibilityObserver.Listener) {
        listeners.remove(listener)
    }

    override fun onViewAttachedToWindow(view: View) {
        // Emptiness is read before adding, so tree listeners are registered only for the first
        // view. Adding a view already in the set does nothing.
        val isEmpty = attachedViews.isEmpty()
        if (attachedViews.add(view)) {
            if (isEmpty) {
                registerListeners(view)
            }
            debouncer.post { checkVisibility() }
        }
    }

    override fun onViewDetachedFromWindow(view: View) {
        if (attachedViews.remove(view)) {
            if (attachedViews.isEmpty()) {
                unregisterListeners(view)
                debouncer.cancel()
                notifyVisibility(false)
            } else {
                debouncer.post { checkVisibility() }
            }
        }
    }

    private fun checkVisibility() {
        val isVisible = attachedViews.any { attached ->
            ViewVisibility.isViewVisibleEnough(attached, threshold, attached.rootView)
        }
        notifyVisibility(isVisible)
    }

    private fun notifyVisibility(visible: Boolean) {
        // Every listener receives every result, including repeats of the previous value. Nothing
        // here filters unchanged states.
        listeners.keys.forEach { it.onVisibilityChanged(visible) }
    }

    private fun registerListeners(view: View) {
        lifecycle.addObserver(lifecycleObserver)
        val root = view.rootView
        root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        root.viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    private fun unregisterListeners(view: View) {
        val root = view.rootView
        root.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        root.viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        lifecycle.removeObserver(lifecycleObserver)
    }
}
