/*
 * Screen states: Loading first, then Content with the URL and timeouts.
 */
package selrelia.topup

sealed interface TopupState {

    data object Loading : TopupState

    data class Content(
        val webPageUrl: String,
        val startedTimeoutMillis: Long,
        val loadedTimeoutMillis: Long,
    ) : TopupState
}
