/*
 * Holds an option offer's texts, images, names and optional TV background. Only title, image,
 * offerName and option are non-null.
 */
package app.graphql.adapters2

/**
 * The option offer details fragment that BannerContentAdapter reads and writes.
 */
data class OptionOfferDetails(
    val title: String,
    val text: String?,
    val description: String?,
    val additionText: String?,
    val payload: Map<String, String>?,
    val image: Map<String, String?>,
    val offerName: String,
    val option: Option,
    val backgroundTv: BackgroundTv?,
) {
    data class Option(
        val name: String,
    )

    /**
     * The field type is written in full because this nested class shares its simple name with the
     * package-level BackgroundTv.
     */
    data class BackgroundTv(
        val __typename: String,
        val backgroundTv: app.graphql.adapters2.BackgroundTv,
    )
}
