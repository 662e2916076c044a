/*
 * Models the invitation screen as still loading or showing a web page with headers and skip text.
 */
package di.component

internal sealed interface InvitationState {
    data object Loading : InvitationState
    data class Content(
        val webPageUrl: String,
        val webPageHeaders: Map<String, String>,
        val skipButtonText: String,
    ) : InvitationState
}
