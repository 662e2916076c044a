/*
 * Pairs optional badge and subtitle texts for a payment button, each wrapping a styled-text
 * fragment with its GraphQL __typename.
 */
package app.graphql.adapters2

data class PaymentButtonAsset(
    val badgeText: BadgeText?,
    val subtitleText: SubtitleText?,
) {
    data class BadgeText(
        val __typename: String,
        val richText: StyledTextFragment2,
    )

    data class SubtitleText(
        val __typename: String,
        val richText: StyledTextFragment2,
    )
}
