/*
 * Holds a BottomSheetDialog and configures it through chained setters that each return the
 * builder, then shows it. A subclass must hand over the dialog through setDialog before any dialog
 * setter or show is called, since the dialog field is lateinit. Show and dismiss callbacks are
 * stored here and forwarded from the dialog's listeners.
 */
package com.lanvivan.core.ui.bottomsheet

import android.content.DialogInterface
import androidx.annotation.ColorInt

abstract class BottomSheetBuilder {

    private var onDismissAction: (() -> Unit)? = null
    private var onShowAction: (() -> Unit)? = null

    private var cancelable = true

    private lateinit var dialog: BottomSheetDialog

    fun setOnDismissAction(action: () -> Unit) = apply {
        this.onDismissAction = action
    }

    fun setOnShowAction(action: () -> Unit) = apply {
        this.onShowAction = action
    }

    protected open fun setDialog(dialog: BottomSheetDialog) {
        this.dialog = dialog
    }

    protected open fun getDialog(): BottomSheetDialog = dialog

    fun setOverlayAlpha(alpha: Int) = apply {
        dialog.overlayAlpha = alpha
    }

    fun setBackgroundColor(@ColorInt color: Int?) = apply {
        dialog.setBackgroundColor(color)
    }

    fun setExpanded(expanded: Boolean) = apply {
        dialog.setExpanded(expanded)
    }

    /**
     * The listeners and cancelable are set before show() so that the show event reaches
     * onShowAction. afterShow then runs on the dialog that is already showing.
     */
    fun show(afterShow: (BottomSheetDialog.() -> Unit)? = null): com.lanvivan.core.ui.bottomsheet.BottomSheetDialog {
        dialog.setOnDismissListener(::onDismiss)
        dialog.setOnShowListener(::onShow)

        dialog.setCancelable(cancelable)
        dialog.show()
        afterShow?.invoke(dialog)
        return dialog
    }

    private fun onDismiss(dialog: DialogInterface) {
        onDismissAction?.invoke()
    }

    private fun onShow(dialog: DialogInterface) {
        onShowAction?.invoke()
    }
}

/**
 * Shows the sheet built so far, as the last call of a builder chain.
 */
fun BottomSheetBuilder.showBottomSheet(): BottomSheetDialog = show()

/**
 * Same as showBottomSheet.
 */
fun BottomSheetBuilder.showSheet(): BottomSheetDialog = show()
