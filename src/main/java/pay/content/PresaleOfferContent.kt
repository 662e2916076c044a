/*
 * Presale offer contract exposing an end time, top-level price and period texts, one nested offer
 * with its own texts, and the actions the data can trigger.
 */
package pay.content

import com.yandex.plus.pay.internal.model.BelveRenRichText
import dispatch.Action
import dispatch.RootViewProvider
import plus.features.BduiData

interface PresaleOfferContent : BduiData, RootViewProvider {
    val endTime: Long
    val onCloseAction: Action
    val priceDescriptionText: BelveRenRichText
    val periodText: BelveRenRichText
    val priceText: BelveRenRichText
    /**
     * The nested offer repeats period, price and price-description texts and adds button texts
     * plus an optional benefit text.
     */
    val offer: BelveRenPresaleOfferContent
    val onSecondaryAction: Action
    val onButtonAction: Action
    /**
     * Unlike the close, secondary and button actions, this one may be null.
     */
    val onAction: Action?
    val user: CheckoutPromoLegalInfo?

    data class BelveRenPresaleOfferContent(
        val benefitText: BelveRenRichText?,
        val periodText: BelveRenRichText,
        val priceText: BelveRenRichText,
        val priceDescriptionText: BelveRenRichText,
        val buttonText: BelveRenRichText,
        val buttonAdditionalText: BelveRenRichText?,
    )
}
