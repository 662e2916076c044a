package albeto

import androidx.core.view.Q_2
import androidx.transition.E_2
import com.yandex.div.core.view2.j_2
import javax.inject.Inject

open class DeferredTransitions @Inject constructor(
    private val div2View: j_2,
) {
    private val transitions = mutableListOf<E_2>()

    private var listenerAttached = false

    open fun addTransition(transition: E_2) {
        transitions.add(transition)
        ensureListener()
    }

    private fun ensureListener() {
        // The flag keeps one clear callback registered, however many transitions are added.
        if (listenerAttached) return

        Q_2.a(div2View, Runnable {
            clear()
        })

        listenerAttached = true
    }

    open fun clear() {
        transitions.clear()
    }
}
