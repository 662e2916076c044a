/*
 * Wraps an Android Dialog in the transparent theme whose only content is a wrap-content progress
 * spinner. show and hide check isShowing first, so repeated calls do nothing. setVisible forwards
 * a boolean to one of them.
 */
package ui.loading

import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import android.widget.ProgressBar
import com.lanvivan.R

class LoadingDialog(context: Context) {
    private val dialog = Dialog(context, R.style.Theme_Transparent)

    init {
        val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyle).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // The content view is set once here, so every show reuses the same spinner.
        dialog.setContentView(progressBar)
    }

    fun hide() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }

    fun show() {
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun setVisible(isVisible: Boolean) {
        if (isVisible) show() else hide()
    }
}
