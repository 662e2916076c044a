/*
 * Names the two alignments of an inline input, start and center.
 */
package com.yx360.design.compose.atoms

object DsInputInline {
    enum class Align {
        Start,
        Center,
    }
}
