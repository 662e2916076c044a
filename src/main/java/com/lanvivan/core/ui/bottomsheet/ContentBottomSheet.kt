/*
 * Bottom sheet whose content view comes entirely from a pluggable factory, with an optional hook
 * that runs when the dialog stops.
 */
package com.lanvivan.core.ui.bottomsheet

import android.content.Context
import android.view.View
import android.view.ViewGroup

open class ContentBottomSheet(context: Context, theme: Int) :
    BottomSheetDialog(context, theme) {

    companion object

    interface ContentFactory {
        fun createView(parent: ViewGroup, dialog: ContentBottomSheet): View
    }

    var contentFactory: ContentFactory? = null
    var onStopCallback: (() -> Unit)? = null

    override fun createContentView(
        parent: ViewGroup,
        dialog: com.lanvivan.core.ui.bottomsheet.BottomSheetDialog
    ): View {
        // Throws IllegalStateException if no factory was set. Passes this sheet rather than the
        // dialog argument.
        return (contentFactory ?: error("contentFactory must be non null")).createView(parent, this)
    }

    override fun onStop() {
        onStopCallback?.invoke()
        super.onStop()
    }

}
