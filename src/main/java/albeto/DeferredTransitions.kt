/*
 * Collects transitions added before the view's next draw and drops them all when that pre-draw
 * pass fires, with at most one pending listener at a time.
 */
package albeto

import androidx.core.view.OneShotPreDrawListener
import androidx.transition.Transition
import com.yandex.div.core.view2.Div2View
import javax.inject.Inject

open class DeferredTransitions @Inject constructor(
    private val div2View: Div2View,
) {
    private val transitions = mutableListOf<Transition>()

    /**
     * True while a pre-draw listener is pending, so later adds reuse it rather than registering
     * another; the listener resets it after calling clear().
     */
    private var listenerAttached = false

    open fun addTransition(transition: Transition) {
        transitions.add(transition)
        ensureListener()
    }

    private fun ensureListener() {
        if (listenerAttached) return

        OneShotPreDrawListener.add(div2View, Runnable {
            clear()
            listenerAttached = false
        })

        listenerAttached = true
    }

    open fun clear() {
        transitions.clear()
    }
}
