package analytics.callbacks

/**
 * Relays each navigation state change (URL, title, back availability) to every added listener in
 * insertion order; a listener added twice is called twice.
 */
class StateChangeBroadcaster : ResultCallback {
    private val listeners = mutableListOf<ResultCallback>()

    override fun onStateChanged(url: String, title: String?, canGoBack: Boolean) {
        for (listener in listeners) {
            listener.onStateChanged(url, title, canGoBack)
        }
    }

    fun addListener(listener: ResultCallback) {
        listeners += listener
    }
}
