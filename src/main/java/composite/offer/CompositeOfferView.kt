/*
 * Defines a collapsible offer for the Accordion contract, plus the content bundle and factory
 * contract used to build it. The header is the product section's view and the expandable body is
 * the products container. Implementers only supply the three abstract properties; the Accordion
 * header and content views are derived from them.
 */
package composite.offer

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.yandex.plus.acquisition.sdk.button.section.ui.impl.views.composite.CompositeProductsLayout
import ui.accordion.Accordion
import product.ProductContentView
import ui.product.section.ProductSectionView

interface CompositeOfferView : Accordion {

    val compositeOffer: ProductSectionView
    val compositeProductsContainer: CompositeProductsLayout
    override val container: FrameLayout

    /**
     * Read on every access rather than cached, so the header always tracks whatever compositeOffer
     * currently returns.
     */
    override val headerView: View
        get() = compositeOffer.view

    override val contentView: View
        get() = compositeProductsContainer

    data class CompositeOfferContent(
        val tariffContent: ProductContentView.ProductContent,
        val optionContent: ProductContentView.ProductContent,
        val compositeOfferContent: ProductSectionView.ProductSectionContent,
    ) {
        /**
         * The printed label is "Content(" rather than the class name, so log output stays short.
         */
        override fun toString(): String =
            "Content(tariffContent=$tariffContent, optionContent=$optionContent, compositeOfferContent=$compositeOfferContent)"
    }

    interface CompositeOfferViewFactory {

        fun create(ctx: Context, content: CompositeOfferContent): CompositeOfferView
    }
}
