/*
 * Picks the drawer class that matches the style's active shape, so each drawer's casts of
 * activeShape succeed.
 */
package indicator.draw

import layout.spacing.IndicatorShape.CircleShape
import layout.spacing.IndicatorShape.RoundedRectShape
import layout.spacing.IndicatorStyle

object IndicatorDrawerFactory {
    @JvmStatic
    fun createDrawer(style: IndicatorStyle): IndicatorDrawer {
        // There is no else branch, so a new shape subtype needs its own case here.
        return when (style.activeShape) {
            is RoundedRectShape -> RoundRectIndicatorDrawer(style)
            is CircleShape -> CircleIndicatorDrawer(style)
        }
    }
}
