package com.lanvivan.reader.book.ui

import android.app.Dialog
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.lanvivan.core.ui.utils.ViewUtils

/**
 * Lets the dialog window draw behind the system bars and keeps the bottom sheet clear of the
 * navigation bar by padding it with the bar's inset.
 */
fun ViewUtils.applyDialogInsets(dialog: Dialog) {
    val window = dialog.window ?: return
    WindowCompat.setDecorFitsSystemWindows(window, false)
    val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
    ViewCompat.setOnApplyWindowInsetsListener(bottomSheet) { view, insets ->
        view.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
        insets
    }
}
