/*
 * Defines paywall data as a BduiData and RootViewProvider contract: plain-string headings,
 * sections that hold cards and banners, a separate benefits card list, selectable offers, an
 * agreement block and the actions to continue, close or act. Nested interfaces let implementations
 * supply their own models, while Agreement stays a concrete data class that any implementation
 * fills directly.
 */
package pay.content

import com.yandex.plus.core.data.common.PlusThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.internal.model.BelveRenRichText
import dispatch.Action
import dispatch.RootViewProvider
import plus.features.BduiData

interface PaywallContent : BduiData, RootViewProvider {
    val title: String
    val subtitle: String
    val sections: List<PaywallSection>
    val benefits: List<PaywallCard>
    val buttonText: String
    val options: List<PaywallOffer>
    val disclaimer: String
    val footerText: String
    /**
     * Agreement carries the checked state, while isAgreementRequired on this interface is a
     * separate flag, so whether consent is needed and whether it is given are kept apart.
     */
    val agreement: Agreement
    val nextAction: Action
    val onPrimaryAction: Action
    val onAdditionalAction: Action
    val user: CheckoutPromoLegalInfo?
    val isAgreementRequired: Boolean
    val onCloseAction: Action

    data class Agreement(
        val agreementText: BelveRenRichText,
        val isAgreementsChecked: Boolean,
    )

    /**
     * Offers are identified by id; footer and background colour may be null.
     */
    interface PaywallOffer {
        val id: String
        val logo: PlusThemedImage
        val description: BelveRenRichText
        val footer: BelveRenRichText?
        val backgroundColor: PlusThemedColor?
    }

    interface PaywallCard {
        val id: String
        val icon: PlusThemedImage
        val text: String
        val additionalText: BelveRenRichText?
        val description: BelveRenRichText?
        val isEnabled: Boolean
        /**
         * Colours are nullable, so a card may give no background or text colour.
         */
        val backgroundColor: PlusThemedColor?
        val textColor: PlusThemedColor?
    }

    /**
     * Each section groups card items together with banner links under a plain-string title.
     */
    interface PaywallSection {
        val title: String
        val items: List<PaywallCard>
        val links: List<PaywallBanner>
    }

    interface PaywallBanner {
        val image: PlusThemedImage
        val title: String
        val subtitle: String?
        val text: String?
    }
}
