/*
 * Names the two divider styles a list item can use.
 */
package com.yx360.design.compose.atoms

object DsListItem {
    enum class Divider {
        Default,
        Compact
    }
}
