/*
 * Names the two divider styles an accordion can use, Default and Compact.
 */
package com.yx360.design.compose.atoms

object DsAccordion {
    enum class Divider {
        Default,
        Compact
    }
}
