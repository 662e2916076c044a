/*
 * Builds a fresh ProductView on each call: texts go through AcquisitionTextBinder, and the icon
 * view shows the given drawable or is hidden when none is given.
 */
package product

import acquisition.ui.AcquisitionTextBinder
import android.content.Context
import android.view.View
import product.ProductContentView.Content
import product.ProductContentView.ProductViewFactory

class DefaultProductViewFactory : ProductViewFactory {
    override fun createView(
        context: Context,
        content: Content,
    ): ProductContentView {
        val view = ProductView(context)
        AcquisitionTextBinder.bindContent(view.productTexts, content.productTextsContent)
        // The let branch runs only for a non-null drawable; the run branch handles null.
        content.productIconDrawable?.let {
            view.productIconView.setImageDrawable(content.productIconDrawable)
            view.productIconView.visibility = View.VISIBLE
        }
            ?: run {
                // GONE rather than INVISIBLE, so a missing icon takes no layout space.
                view.productIconView.visibility = View.GONE
            }
        return view
    }
}
