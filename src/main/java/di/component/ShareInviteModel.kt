/*
 * Holds the optional title, text and MIME type of one share request.
 */
package di.component

internal sealed interface ShareInviteModel {
    data class ShareInvite(
        val title: String?,
        val text: String,
        val mimeType: String,
    ) : ShareInviteModel
}
