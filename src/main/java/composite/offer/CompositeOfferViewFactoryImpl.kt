/*
 * Builds a CompositeOfferLayout and fills it in one apply block. Two product views come from the
 * same ProductViewFactory, one for the tariff and one for the option, and both go into the
 * products container. The header section is then bound to the composite offer content through
 * ProductSectionRenderer.
 */
package composite.offer

import android.content.Context
import composite.offer.CompositeOfferView.CompositeOfferContent
import composite.offer.CompositeOfferView.CompositeOfferViewFactory
import product.ProductContentView.ProductViewFactory
import ui.product.section.ProductSectionRenderer

internal class CompositeOfferViewFactoryImpl(
    private val compositeProductFactory: ProductViewFactory,
) : CompositeOfferViewFactory {

    override fun create(context: Context, content: CompositeOfferContent): CompositeOfferView =
        CompositeOfferLayout(context).apply {
            val displayContentTariff = compositeProductFactory.createView(
                ctx = context,
                content = content.tariffContent,
            ).view

            val displayContentOption = compositeProductFactory.createView(
                ctx = context,
                content = content.optionContent,
            ).view

            // Index 1 is only valid once the tariff view holds index 0 of an empty container, so
            // these two calls must keep this order; the tariff shows before the option.
            compositeProductsContainer.addView(displayContentTariff, 0)
            compositeProductsContainer.addView(displayContentOption, 1)

            ProductSectionRenderer.bindContent(compositeOffer, content.compositeOfferContent)
        }
}
