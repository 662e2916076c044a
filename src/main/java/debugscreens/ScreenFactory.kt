package debugscreens

import android.content.Context

/**
 * Makes the view of a custom debug-panel screen (the panel pushes what it returns as a View).
 */
fun interface ScreenFactory {
    fun createScreen(context: Context): Any
}
