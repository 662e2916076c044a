/*
 * Gives a placeholder a shine by setting a left-to-right gradient drawable on this image view,
 * transparent at both ends and the theme-resolved color in the middle. The class sets the drawable
 * only once, in init, so it keeps the colors of the theme the view was created under.
 */
package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.yandex.messaging.R
import app.platform2.ColorUtils
import app.platform2.createLeftRightGradient
import app.platform2.resolveColor

class ShineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    init {
        val color = context.resolveColor(
            R.attr.messagingDiscoveryPlaceholderAnimationColor,
            R.attr.messagingDiscoveryPlaceholderAnimationColorAlpha
        )
        // Gradient fades from transparent to the shine color and back
        val transColor = ColorUtils.colorWithAlpha(color, 0)
        setImageDrawable(createLeftRightGradient(transColor, color, transColor))
    }
}
