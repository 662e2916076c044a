package reactive.core

/**
 * Hands each dispatched value to onValue one at a time, in dispatch order, whatever thread dispatches it: a value
 * dispatched while another is being handed over (from another thread, or from onValue itself) is queued and handed
 * over by the thread already doing so.
 */
class EventRelay<in T>(private val onValue: (T) -> Unit) {

    private val queue = ArrayDeque<T>()
    private var draining = false

    fun dispatch(value: T) {
        synchronized(queue) {
            queue.addLast(value)
            if (draining) return
            draining = true
        }
        while (true) {
            val next = synchronized(queue) {
                if (queue.isEmpty()) {
                    draining = false
                    return
                }
                queue.removeFirst()
            }
            onValue(next)
        }
    }
}
