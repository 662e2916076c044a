/*
 * Turns an offer's smart-offer texts into card Content for one card position. The collapsed card
 * gets an accent text block, and the expandable view gets a standard block with the expand label.
 * Badges and the guideline flag are added on top.
 */
package app.productcard

import acquisition.ui.AcquisitionView
import app.badge.BadgeView2
import app.product.ExpandableProductView
import cardutils.hasAnyText
import com.yandex.plus.core.strings.PlusSdkBrandType
import com.yandex.plus.resources.core.StringsResolver
import paybutton2.ButtonSectionOffer

internal class ProductCardContentFactory(
    private val stringsResolver: StringsResolver,
    private val brandType: PlusSdkBrandType,
) : CheckableCardView.Content.CardContentFactory {

    override fun create(
        buttonSectionOffer: ButtonSectionOffer,
        productIndex: Int,
        onExpandLabelClick: () -> Unit
    ): CheckableCardView.Content {
        val texts = buttonSectionOffer.smartOffer.texts
        val accentTextsContent = AcquisitionView.Content.AccentContent(
            title = texts.title,
            brandType = brandType,
            topColoredLabel = texts.topColoredLabel,
            bottomColoredLabel = texts.bottomColoredLabel,
        )
        // Reuses the same title but shows expandColoredLabel as the top label; the click listener
        // just forwards to onExpandLabelClick.
        val premiumProductExpandTextsContent = ExpandableProductView.ProductContent(
            productTextsContent = AcquisitionView.Content.StandardContent(
                title = texts.title,
                brandType = brandType,
                topColoredLabel = texts.expandColoredLabel,
            ),
            stringsResolver = stringsResolver,
            onClickListener = { onExpandLabelClick() },
        )
        // takeIf yields null for any productIndex other than 0, so the second card (index 1) gets
        // BadgeContent(null, null) even when the offer carries discounts.
        val discountPercent = texts.discountPercent?.takeIf { productIndex == 0 }
        val discountPercentByPoints = texts.discountPercentByPoints?.takeIf { productIndex == 0 }
        val badgeContent = BadgeView2.BadgeContent(discountPercent, discountPercentByPoints)
        // The guideline is used only when the offer has any text and this is the first card.
        return CheckableCardView.Content(
            accentTextsContent,
            premiumProductExpandTextsContent,
            badgeContent,
            needUseGuideline = buttonSectionOffer.hasAnyText && productIndex == 0
        )
    }
}
