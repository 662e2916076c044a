/*
 * Holds actions in left, center and right groups as the one ActionLayout variant, and prints them
 * under the shorter name Positioned.
 */
package com.yx360.design.compose.atoms

sealed interface ActionLayout {
    data class PositionedActions(
        val leftActions: List<*>,
        val centerActions: List<*>,
        val rightActions: List<*>
    ) : ActionLayout {
        override fun toString(): String =
            "Positioned(leftActions=$leftActions, centerActions=$centerActions, rightActions=$rightActions)"
    }
}
