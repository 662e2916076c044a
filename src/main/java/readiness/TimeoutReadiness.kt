/*
 * Judges navigation success only by elapsed time. onUrlStarted records the start time and begins
 * tracking. While the state is waiting, onNavigate succeeds if it comes within timeoutMillis of
 * that start.
 */
package readiness

import plus.core.ItemListProvider

class TimeoutReadiness(
    timeoutMillis: Long, stateListener: ReadinessStateListener, readyListener: ReadyListener
) : ReadinessBase(
    timeoutMillis,
    stateListener,
    readyListener,
) {
    private var urlStartTime = Long.MIN_VALUE

    override fun stop() {
        // Do nothing
    }

    override fun attachContracts(contractsProvider: ItemListProvider) {
        // Do nothing
    }

    override fun reset() {
        super.reset()
        urlStartTime = Long.MIN_VALUE
    }

    override fun onNavigate(url: String) {
        if (state == State.Waiting) {
            // Example: with a start at 1000, navigation at 4500 and timeoutMillis 5000, the
            // elapsed 3500 is a success. Exactly 5000 elapsed still counts as success.
            val success = System.currentTimeMillis() - urlStartTime <= timeoutMillis
            completeNavigation(url, success)
        }
    }

    override fun onUrlStarted(url: String) {
        urlStartTime = System.currentTimeMillis()
        startTracking(url)
    }
}
