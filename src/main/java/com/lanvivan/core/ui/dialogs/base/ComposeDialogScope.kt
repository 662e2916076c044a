/*
 * Passes a dismiss callback and popup flag to dialog content; dismissAction returns that same
 * callback.
 */
package com.lanvivan.core.ui.dialogs.base

data class ComposeDialogScope(
    val dismiss: () -> Unit,
    val isPopup: Boolean,
) {
    val dismissAction: () -> Unit
        get() = dismiss
}
