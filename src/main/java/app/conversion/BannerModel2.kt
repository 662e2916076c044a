/*
 * Maps a promo badge DTO onto the paywall offer interface, computing every property once at
 * construction: the titles become rich text, and the icon and background become themed light and
 * dark values.
 */
package app.conversion

import colordto.RichTextMapper
import colordto.toThemedColor
import com.yandex.plus.core.data.common.PlusThemedImage
import com.yandex.plus.pay.internal.model.BelveRenRichText
import pay.content.PaywallContent

internal class BannerModel2(
    badge: PromoBadgeDto
) : PaywallContent.PaywallOffer {

    override val id: String = badge.paymentMethodId

    override val description: BelveRenRichText = RichTextMapper.toBelveRenRichText(badge.benefitTitle)

    /**
     * The footer stays null when the badge has no additional title.
     */
    override val footer: BelveRenRichText? = badge.additionalTitle?.let { RichTextMapper.toBelveRenRichText(it) }

    /**
     * If the badge has no icon image, both the light and dark entries are null.
     */
    override val logo: PlusThemedImage = PlusThemedImage(
        badge.iconImage?.light,
        badge.iconImage?.dark
    )

    override val backgroundColor = badge.backgroundColor.toThemedColor()
}
