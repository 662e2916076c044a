package query

/**
 * Data classes of the product query's response, as its adapters read and write them
 * (ThemeAdapter, TimeoutsAdapter, ButtonGroupAdapter).
 */
class Product {

    data class WidgetOpenCardUrl(
        val lightTheme: String,
        val darkTheme: String,
        val widgetPollingParameters: Timeouts?,
    )

    data class Timeouts(
        val initStartMessageTimeoutMillis: Long,
        val loadMessageTimeoutMillis: Long,
    )

    data class ButtonGroup(
        val groupTitle: String,
        val groupButtons: List<String?>,
    )
}
