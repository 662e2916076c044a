/*
 * Bundles titles, offer and button texts, benefits and an image URL into one immutable value.
 */
package seldenix

/**
 * Only legalText may be null; benefits is List<*>, so element types go unchecked.
 */
data class SeldenixContent(
    val title: String,
    val subtitle: String,
    val offerText: String,
    val additionalOfferText: String,
    val rejectButtonText: String,
    val acceptButtonText: String,
    val benefits: List<*>,
    val headingImageUrl: String,
    val legalText: CharSequence?,
)
