package app.style

import android.view.View

/**
 * One role a view plays in the reader's color scheme: applying a Style paints the view as that
 * role wants.
 */
interface StyleApplier<V : View> {
    fun applyStyle(view: V, style: Style)
}
