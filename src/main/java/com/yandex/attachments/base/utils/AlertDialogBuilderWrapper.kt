/*
 * Builds AppCompat alert dialogs through a fluent API. Each setter forwards to one held
 * AlertDialog.Builder and returns this, and build or buildAndShow wraps the created dialog in an
 * AlertDialogWrapper.
 */
package com.yandex.attachments.base.utils

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

/**
 * Wrapper for [AlertDialog.Builder]
 */
class AlertDialogBuilderWrapper(context: Context) {
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)

    fun build(): AlertDialogWrapper {
        // Each call creates a new dialog from the builder's current settings, so settings made
        // earlier carry over into later builds.
        return AlertDialogWrapper(builder.create())
    }

    fun setCancelable(cancelable: Boolean): AlertDialogBuilderWrapper {
        builder.setCancelable(cancelable)
        return this
    }

    fun setTitle(title: Int): AlertDialogBuilderWrapper {
        builder.setTitle(title)
        return this
    }

    fun setNegativeButton(
        label: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialogBuilderWrapper {
        builder.setNegativeButton(label, listener)
        return this
    }

    fun setPositiveButton(
        label: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialogBuilderWrapper {
        builder.setPositiveButton(label, listener)
        return this
    }

    fun setMessage(message: Int): AlertDialogBuilderWrapper {
        builder.setMessage(message)
        return this
    }

    fun buildAndShow(): AlertDialogWrapper {
        // Showing goes through showDialog so that the touch filter is applied once the dialog's
        // buttons exist.
        val dialog = build()
        dialog.showDialog()
        return dialog
    }
}
