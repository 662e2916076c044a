/*
 * Wraps a created AlertDialog, forwards its cancel settings, and turns on touch filtering for the
 * dialog's list and buttons when it is shown.
 */
package com.yandex.attachments.base.utils

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

/**
 * Wrapper for [AlertDialog]
 */
class AlertDialogWrapper(private val alertDialog: AlertDialog) {
    // Ignores touches while another window covers the view
    private fun applyTouchFilter(vararg views: View?) {
        for (view in views) {
            view?.filterTouchesWhenObscured = true
        }
    }

    fun setCancelableOnTouchOutside(cancelable: Boolean) {
        alertDialog.setCanceledOnTouchOutside(cancelable)
    }

    fun setCancelListener(listener: DialogInterface.OnCancelListener?) {
        alertDialog.setOnCancelListener(listener)
    }

    fun showDialog() {
        // show() must run first because the dialog creates its views on show. Before that,
        // getButton can return null, and applyTouchFilter skips nulls.
        alertDialog.show()
        applyTouchFilter(
            alertDialog.listView,
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE),
            alertDialog.getButton(DialogInterface.BUTTON_NEUTRAL)
        )
    }
}
