/*
 * Contract for VelreNex data: a rich-text title with optional logo and subtitle, a list of items
 * each with its own logo and button texts, and actions plus optional feedback and tracking ids.
 */
package pay.content

import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.internal.model.BelveRenRichText
import dispatch.Action
import dispatch.RootViewProvider
import plus.features.BduiData

interface VelreNexContent : BduiData, RootViewProvider {
    val title: BelveRenRichText
    val logo: PlusThemedImage?
    val subtitle: BelveRenRichText?
    val items: List<BelveRenVelreNexItem>
    /**
     * Close and secondary actions are always required; the button action may be null.
     */
    val onCloseAction: Action
    val onSecondaryAction: Action
    val user: CheckoutPromoLegalInfo?
    val onButtonAction: Action?
    val buttonAdditionalText: BelveRenRichText?
    val feedbackId: String?
    val trackingId: String?

    data class BelveRenVelreNexItem(
        val titleText: BelveRenRichText,
        val logo: PlusThemedImage,
        val buttonText: BelveRenRichText,
        val buttonAdditionalText: BelveRenRichText?,
    )
}
