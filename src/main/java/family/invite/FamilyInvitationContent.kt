/*
 * Bundles a web page URL, its request headers and a skip-button label.
 */
package family.invite

data class FamilyInvitationContent(
    val webPageUrl: String,
    val webPageHeaders: Map<String, String>,
    val skipButtonText: String,
)
