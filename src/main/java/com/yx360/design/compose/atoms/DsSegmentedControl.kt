/*
 * Holds the two container modes of a segmented control: Hug and Fixed.
 */
package com.yx360.design.compose.atoms

object DsSegmentedControl {
    enum class Container {
        Hug,
        Fixed
    }
}
