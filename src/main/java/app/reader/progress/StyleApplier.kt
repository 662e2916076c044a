/*
 * A callable that passes a Style to applyStyle on the activity's window and returns that call's
 * result.
 */
package app.reader.progress

import android.app.Activity
import app.style.Style

class StyleApplier(
    private val activity: Activity,
) : (Style) -> Any? {
    override fun invoke(style: Style): Any? {
        return activity.window.applyStyle(style)
    }
}
