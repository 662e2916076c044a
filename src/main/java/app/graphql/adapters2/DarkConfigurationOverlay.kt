package app.graphql.adapters2

/**
 * The dark-theme overlay fragment: the overlay's shape name with its text and background colours,
 * each of which may be absent.
 */
data class DarkConfigurationOverlay(
    val shape: String?,
    val textColor: String?,
    val textColors: OverlayFragment.TextColors?,
    val background: Background2?,
) {
    data class Background2(
        val color: String?,
    )
}
