/*
 * Describes counter-offer data as a BduiData contract: rich-text headings and description, a list
 * of nested offer entries, and actions for close, retry, primary and an optional additional step.
 */
package pay.content

import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.internal.model.BelveRenRichText
import dispatch.Action
import dispatch.RootViewProvider
import plus.features.BduiData

interface CounterOfferContent : BduiData, RootViewProvider {
    val title: BelveRenRichText
    val subtitle: BelveRenRichText
    val description: BelveRenRichText
    val additionalText: BelveRenRichText
    val buttonText: String
    /**
     * Each entry has its own logos, benefits, button texts and an isPrioritized flag, separate
     * from the top-level buttonText.
     */
    val items: List<BelveRenCounterOfferContent>
    val onCloseAction: Action
    val onRetryAction: Action
    val onPrimaryAction: Action
    /**
     * The only nullable action here, so implementations may leave it out.
     */
    val onAdditionalAction: Action?
    val user: CheckoutPromoLegalInfo?
    val errorCode: String?

    data class BelveRenCounterOfferContent(
        val logos: List<PlusThemedImage>,
        val title: BelveRenRichText,
        val benefits: List<BelveRenRichText>,
        val buttonText: String,
        val additionalButtonText: String?,
        val isPrioritized: Boolean,
    )
}
