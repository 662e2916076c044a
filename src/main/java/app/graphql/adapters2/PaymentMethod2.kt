/*
 * Describes a payment method by id and title, with separate light and dark theme styling of
 * background color, icon URL and text color, plus an optional button asset wrapper.
 */
package app.graphql.adapters2

data class PaymentMethod2(
    val id: String,
    val title: String,
    val lightTheme: LightTheme,
    val darkTheme: DarkTheme,
    val asset: Asset?,
) {
    data class LightTheme(
        val backgroundColor: String,
        val iconUrl: String,
        val textColor: String,
    )

    data class DarkTheme(
        val backgroundColor: String,
        val iconUrl: String,
        val textColor: String,
    )

    data class Asset(
        val __typename: String,
        val paymentButtonAsset: ButtonAsset,
    )
}
