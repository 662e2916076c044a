/*
 * Holds the web page URL and skip-button text for the contacts screen.
 */
package app.analytics

data class ContactsContent(
    val webPageUrl: String,
    val skipButtonText: String
)
