package app.support

/**
 * Runs actions with a debounce: a new action replaces the pending one ([HandlerDebouncer] is the
 * implementation).
 */
interface Debouncer {

    /** Replaces any pending action and runs this one as soon as possible. */
    fun post(action: () -> Unit)

    /** Runs the action after the debounce window, unless an action is already pending. */
    fun postDelayed(action: () -> Unit)

    /** Drops the pending action. */
    fun cancel()
}
