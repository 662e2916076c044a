package display

import android.content.Context
import android.view.Display
import android.view.WindowManager

/**
 * The display a context shows on and its width in pixels.
 */
object DisplayHelper {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getDisplay(context: Context): Display =
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay

    @JvmStatic
    fun getDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(context: Context): Int = getDisplayWidth(context)
}
