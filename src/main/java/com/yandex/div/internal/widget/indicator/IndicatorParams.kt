package com.yandex.div.internal.widget.indicator

/**
 * The page indicator's parameters.
 */
object IndicatorParams {

    /**
     * How the active item moves from page to page: it grows in place, stretches across like a
     * worm, or slides.
     */
    enum class Animation { SCALE, WORM, SLIDER }
}
