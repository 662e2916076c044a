/*
 * Wraps an AlertDialog.Builder behind chainable setters that each return this builder, then hands
 * the built dialog out only as a DialogWrapper.
 */
package app.ui.util

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog

class DialogBuilder(context: Context) {

    private val alertDialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)

    /**
     * Each call builds a new dialog from the settings made so far; it is not shown, and the touch
     * filter is applied only once DialogWrapper.show runs.
     */
    fun create(): DialogWrapper {
        val alertDialog = alertDialogBuilder.create()
        return DialogWrapper(alertDialog)
    }

    fun setTitleRes(@StringRes titleRes: Int): DialogBuilder {
        alertDialogBuilder.setTitle(titleRes)
        return this
    }

    fun setMessage(message: CharSequence?): DialogBuilder {
        alertDialogBuilder.setMessage(message)
        return this
    }

    fun setNegativeButton(
        @StringRes buttonText: Int,
        listener: DialogInterface.OnClickListener?
    ): DialogBuilder {
        alertDialogBuilder.setNegativeButton(buttonText, listener)
        return this
    }

    fun setOnCancelListener(listener: DialogInterface.OnCancelListener?): DialogBuilder {
        alertDialogBuilder.setOnCancelListener(listener)
        return this
    }

    fun setPositiveButton(
        @StringRes buttonText: Int,
        listener: DialogInterface.OnClickListener?
    ): DialogBuilder {
        alertDialogBuilder.setPositiveButton(buttonText, listener)
        return this
    }

    /**
     * Showing through DialogWrapper rather than the AlertDialog directly is what turns on the
     * touch filter.
     */
    fun showDialog(): DialogWrapper {
        return create().apply { show() }
    }
}
