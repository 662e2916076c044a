/*
 * State of the contacts screen: Loading until the page URL, timeouts and skip text arrive together
 * as Content.
 */
package content

public sealed interface ContentState {

    public data class Content(
        val webPageUrl: String,
        val startedTimeoutMillis: Long,
        val loadedTimeoutMillis: Long,
        val skipButtonText: String
    ) : ContentState

    public data object Loading : ContentState
}
