/*
 * Chain styles, each mapped to the integer createVerticalChain receives.
 */
package com.evraro.visum.layouts.constraint

enum class ChainStyle(val value: Int) {
    SPREAD(0),
    SPREAD_INSIDE(1),
    PACKED(2)
}
