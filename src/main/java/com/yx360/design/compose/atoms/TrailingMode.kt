/*
 * A closed set of edit-menu trailing modes; None is the entries' default.
 */
package com.yx360.design.compose.atoms

sealed interface TrailingMode {

    data object None : TrailingMode {
        override fun toString(): String = "None"
    }
}
