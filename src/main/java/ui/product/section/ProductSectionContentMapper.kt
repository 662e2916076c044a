/*
 * Builds the display model for a product section from a button-section offer. create splits the
 * offer's texts into tariff and option items and a section summary. Each item is built by the
 * shared buildTextItem helper, using its own icon. The section gets both icons, and
 * ProductSectionRenderer later draws them.
 */
package ui.product.section

import acquisition.ui.AcquisitionView
import android.graphics.drawable.Drawable
import com.yandex.plus.acquisition.sdk.pay.common.api.PlusAcquisitionSmartOffer
import com.yandex.plus.core.strings.PlusSdkBrandType
import composite.offer.CompositeOfferView
import paybutton2.ButtonSectionOffer
import product.ProductContentView

internal class ProductSectionContentMapper(
    private val brandType: PlusSdkBrandType
) : ProductSectionView.Content.ContentFactory {

    /**
     * The accent content takes its title, header and body from the product's own texts. The icon
     * may be null and is passed on unchanged.
     */
    private fun buildTextItem(
        texts: PlusAcquisitionSmartOffer.Texts.ProductTexts,
        drawable: Drawable?
    ): ProductContentView.ProductContent {
        return ProductContentView.ProductContent(
            textContent = AcquisitionView.Content.AccentContent(
                texts = texts.title,
                brandType = brandType,
                header = texts.header,
                text = texts.text
            ),
            iconDrawable = drawable
        )
    }

    /**
     * Tariff and option use the same helper, so only the texts and the icon differ between them.
     */
    override fun create(buttonSectionOffer: ButtonSectionOffer): CompositeOfferView.CompositeOfferContent {
        val texts = buttonSectionOffer.smartOffer.texts
        val tariffTexts = texts.tariff
        val optionTexts = texts.option
        // The section uses the offer-wide title and footer. Its icon list always has two entries,
        // tariff first, and either one may be null.
        return CompositeOfferView.CompositeOfferContent(
            tariff = buildTextItem(
                texts = tariffTexts,
                drawable = buttonSectionOffer.tariffIcon
            ),
            option = buildTextItem(
                texts = optionTexts,
                drawable = buttonSectionOffer.optionIcon
            ),
            section = ProductSectionView.Content(
                productTextsContent = AcquisitionView.Content.StandardContent(
                    texts = texts.title,
                    brandType = brandType,
                    footer = texts.footer
                ),
                productIconDrawables = listOf(
                    buttonSectionOffer.tariffIcon,
                    buttonSectionOffer.optionIcon
                )
            )
        )
    }
}
