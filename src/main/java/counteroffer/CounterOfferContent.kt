/*
 * Holds one counter-offer card's display data; data-class equality drives the adapter's diffing.
 */
package counteroffer

internal data class CounterOfferContent(
    val logos: List<String>,
    val title: CharSequence,
    val benefits: List<CharSequence>,
    val buttonText: String,
    val additionalButtonText: String?,
    val isPrioritized: Boolean
)
