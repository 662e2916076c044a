/*
 * Picks the indicator animator for the style's animation kind: SCALE, WORM and SLIDER each map to
 * their own ItemLayoutHost.
 */
package app.ui.layout

import com.yandex.div.internal.widget.indicator.IndicatorParams
import layout.spacing.IndicatorStyle

fun createAnimator(style: IndicatorStyle): ItemLayoutHost = when (style.animation) {
    IndicatorParams.Animation.SCALE -> ScaleAnimator(style)
    IndicatorParams.Animation.WORM -> WormAnimator(style)
    IndicatorParams.Animation.SLIDER -> SlideAnimator(style)
}
