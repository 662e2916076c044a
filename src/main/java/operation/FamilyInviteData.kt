package operation

/**
 * Variables and link of the family-invite query, as LanguageInputAdapter and WebViewUrlAdapter
 * write and read them.
 */
data class FamilyInviteData(
    val language: Any,
) {

    data class Link(
        val webViewUrl: String,
        val skipText: String,
    )
}
