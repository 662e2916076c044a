package com.lanvivan.core.ui.toast

import android.view.View
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.lanvivan.core.ui.R

/**
 * Tells the user what was just done ([message]) in a snack under this view, dark when [isDark] and
 * light otherwise; [actionName], when given, is its action, and tapping it closes the snack.
 */
fun View.showUndoSnack(message: String, actionName: String?, isDark: Boolean) {
    val background = ContextCompat.getColor(context, if (isDark) R.color.undo_snack_dark_background else R.color.undo_snack_light_background)
    val text = ContextCompat.getColor(context, if (isDark) R.color.undo_snack_dark_text else R.color.undo_snack_light_text)
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_LONG)
        .setBackgroundTint(background)
        .setTextColor(text)
    if (actionName != null) {
        snackbar.setAction(actionName) { }.setActionTextColor(text)
    }
    snackbar.show()
}
