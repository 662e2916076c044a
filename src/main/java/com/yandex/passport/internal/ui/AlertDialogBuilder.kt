package com.yandex.passport.internal.ui

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/**
 * The sign-in screens' alert dialog, on AppCompat's builder with the screen's theme (0: the
 * context's alert dialog theme). It also carries whether a touch outside cancels the dialog,
 * which AppCompat's builder can only set on the dialog it creates.
 */
class AlertDialogBuilder @JvmOverloads constructor(context: Context, @StyleRes theme: Int = 0) {

    private val builder = AlertDialog.Builder(context, theme)

    private var canceledOnTouchOutside: Boolean? = null

    fun setTitle(title: CharSequence?): AlertDialogBuilder = apply { builder.setTitle(title) }

    fun setTitle(@StringRes titleId: Int): AlertDialogBuilder = apply { builder.setTitle(titleId) }

    fun setMessage(@StringRes messageId: Int): AlertDialogBuilder = apply { builder.setMessage(messageId) }

    fun setCancelable(cancelable: Boolean): AlertDialogBuilder = apply { builder.setCancelable(cancelable) }

    fun setCanceledOnTouchOutside(cancel: Boolean): AlertDialogBuilder = apply { canceledOnTouchOutside = cancel }

    fun setPositiveButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { builder.setPositiveButton(textId, listener) }

    fun setNegativeButton(@StringRes textId: Int, listener: DialogInterface.OnClickListener?): AlertDialogBuilder =
        apply { builder.setNegativeButton(textId, listener) }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?): AlertDialogBuilder =
        apply { builder.setOnDismissListener(listener) }

    fun create(): AlertDialog = builder.create().also { dialog ->
        canceledOnTouchOutside?.let { dialog.setCanceledOnTouchOutside(it) }
    }

    fun show(): AlertDialog = create().also { it.show() }
}
