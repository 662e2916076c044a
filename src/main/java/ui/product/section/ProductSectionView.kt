/*
 * Declares the views a product section exposes and the content data bound to them.
 */
package ui.product.section

import acquisition.ui.AcquisitionView
import android.graphics.drawable.Drawable
import android.view.View
import com.yandex.plus.acquisition.sdk.button.section.ui.impl.views.product.icons.ProductIconsLayout
import composite.offer.CompositeOfferView
import paybutton2.ButtonSectionOffer

internal interface ProductSectionView {

    val view: View

    val productIconsContainer: ProductIconsLayout

    val productTexts: AcquisitionView

    /**
     * productIconDrawables may hold nulls; the renderer skips them.
     */
    data class Content(
        val productTextsContent: AcquisitionView.Content,
        val productIconDrawables: List<Drawable?>
    ) {
        /**
         * The factory returns the whole composite offer content, not just this Content: a tariff,
         * an option and a section.
         */
        interface ContentFactory {
            fun create(
                buttonSectionOffer: ButtonSectionOffer
            ): CompositeOfferView.CompositeOfferContent
        }
    }
}
