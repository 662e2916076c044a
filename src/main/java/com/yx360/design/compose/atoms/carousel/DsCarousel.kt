/*
 * Lists the two visual variants a carousel can take: Neutral and Accent.
 */
package com.yx360.design.compose.atoms.carousel

object DsCarousel {
    enum class Variant {
        Neutral,
        Accent
    }
}
