/*
 * Either visible, with a click handler, or hidden.
 */
package com.lanvivan.core.ui.compose.components.snippets

sealed interface VisibilityState {

    @JvmInline
    value class Visible(val onClick: () -> Unit) : VisibilityState

    data object Hidden : VisibilityState

}
