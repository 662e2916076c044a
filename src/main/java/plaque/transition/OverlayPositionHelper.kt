package plaque.transition

import android.view.View

/**
 * Where a transition's scene root lies in its window: taken once when a transition is built
 * ([Provider]) and again while it runs ([locator]), so overlays can follow a root that moved.
 */
internal object OverlayPositionHelper {

    fun interface Locator {
        fun locate(view: View): IntArray
    }

    val locator: Locator = Locator { view -> IntArray(2).also { view.getLocationInWindow(it) } }

    object Provider {
        fun provide(view: View): IntArray = locator.locate(view)
    }
}
