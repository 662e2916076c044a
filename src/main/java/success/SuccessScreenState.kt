/*
 * Describes the three states of the success screen: loading, native content, or a web page with
 * its start and load timeouts in milliseconds.
 */
package success

import content.SuccessContent

internal sealed interface SuccessScreenState {

    data object Loading : SuccessScreenState

    data class NativeContent(val content: SuccessContent) : SuccessScreenState

    data class WebContent(
        val webPageUrl: String,
        val startedTimeoutMillis: Long,
        val loadedTimeoutMillis: Long,
    ) : SuccessScreenState
}
