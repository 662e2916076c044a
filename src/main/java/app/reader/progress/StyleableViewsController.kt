/*
 * Registers the supplied role views with StyleManager once per attach and unregisters them on
 * detach; the atomic flag turns repeated calls into no-ops.
 */
package app.reader.progress

import java.util.concurrent.atomic.AtomicBoolean

import app.style.StyleManager

class StyleableViewsController(
    private val styleableViews: () -> Set<StyleManager.RoleViews>,
) {

    private var attached = AtomicBoolean(false)

    fun attach() {
        if (!attached.getAndSet(true)) {
            StyleManager.register(styleableViews())
        }
    }

    fun detach() {
        if (attached.getAndSet(false)) {
            StyleManager.unregister(styleableViews())
        }
    }
}
