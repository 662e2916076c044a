package app.toolbar2

/**
 * Where a web view stands: its page, the page's title and whether it can go back.
 */
data class NavigationState(
    val url: String?,
    val title: String?,
    val canGoBack: Boolean,
)
