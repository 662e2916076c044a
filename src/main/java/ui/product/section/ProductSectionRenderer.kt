/*
 * Binds a ProductSectionView.Content to the view by filling the text block and adding one
 * ProductIconView per non-null drawable.
 */
package ui.product.section

import acquisition.ui.AcquisitionTextBinder
import com.yandex.plus.acquisition.sdk.button.section.ui.impl.views.product.icons.ProductIconView
import ui.resources.getProductIconDrawable

/**
 * Icons are appended to productIconsContainer in list order.
 */
internal fun ProductSectionView.bindContent(content: ProductSectionView.Content) {
    AcquisitionTextBinder.bindContent(
        view = productTexts,
        content = content.productTextsContent
    )
    // Missing icons are skipped rather than shown as empty views.
    for (index in 0..content.productIconDrawables.lastIndex) {
        // An empty list gives lastIndex -1, so the range 0..-1 is empty and no icons are added.
        // With [tariff, null], one icon is added.
        val drawable = content.productIconDrawables[index]
        if (drawable != null) {
            val context = view.context
            val iconView = ProductIconView(context).also {
                it.setBackgroundDrawable(context.getProductIconDrawable())
                it.setImageDrawable(drawable)
            }
            productIconsContainer.addView(iconView)
        }
    }
}
