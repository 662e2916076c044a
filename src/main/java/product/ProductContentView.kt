/*
 * Internal contract pairing a view with the Content used to build it, and a factory turning
 * Content into a ProductContentView.
 */
package product

import acquisition.ui.AcquisitionView
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

internal interface ProductContentView {

    val view: View

    /**
     * A null productIconDrawable makes DefaultProductViewFactory hide the icon view.
     */
    data class Content(
        val productTextsContent: AcquisitionView.Content,
        val productIconDrawable: Drawable?,
    )

    interface ProductViewFactory {
        fun createView(
            context: Context,
            content: Content,
        ): ProductContentView
    }
}
