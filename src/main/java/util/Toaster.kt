package util

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Shows a short toast with a text resource. Written from its callers (MessageActionsController;
 * PersistentChat names it app.imageloader.Toaster).
 */
object Toaster {

    @JvmStatic
    fun showToast(context: Context, @StringRes text: Int) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
