package app.graphql.adapters2

/**
 * Holds a plaque action as its __typename plus three nullable variants: a deeplink, a
 * service-specific type with key/value params, and an interact variant carrying only its own
 * __typename.
 */
data class StrictPlaqueAction(
    val __typename: String,
    val onDeeplinkCrossAction: OnDeeplinkCrossAction?,
    val onServiceSpecificCrossAction: OnServiceSpecificCrossAction?,
    val onJustInteractCrossAction: OnJustInteractCrossAction?,
) {
    data class OnDeeplinkCrossAction(
        val deeplink: String
    )

    data class OnServiceSpecificCrossAction(
        val type: String,
        val params: List<Param>
    )

    data class Param(
        val key: String,
        val value: String,
    )

    data class OnJustInteractCrossAction(
        val __typename: String,
    )
}
