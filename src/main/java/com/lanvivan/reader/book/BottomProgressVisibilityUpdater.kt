/*
 * Toggles the bottom progress view's accessibility importance from selection and menu flags, and
 * can be called as a two-Boolean function.
 */
package com.lanvivan.reader.book

import a11y.bm_importantForAccessibility

class BottomProgressVisibilityUpdater(private val fragment: BookReaderFragment): Function2<Boolean, Boolean, Unit> {

    fun invokeFlags(isSelecting: Boolean, isMenuVisible: Boolean) {
        val bottomProgressView = fragment.bindingOf.bottomProgressView
        // Only both flags false gives true.
        bottomProgressView.bm_importantForAccessibility = !isSelecting && !isMenuVisible
    }

    override fun invoke(p1: Boolean, p2: Boolean) {
        invokeFlags(p1, p2)
    }

}
