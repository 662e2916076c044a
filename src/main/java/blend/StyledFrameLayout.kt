/*
 * Frame layout base whose subclasses must both return and apply a Style.
 */
package blend

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.style.Style

abstract class StyledFrameLayout(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), StyledView {

    abstract fun getStyle(): Style

    abstract override fun setStyle(style: Style)
}
