/*
 * Lets several views in a ConstraintLayout be hidden and shown together while each keeps its own
 * visibility. Hiding sets all of them to GONE and showing restores the saved values.
 * setViewVisibility updates a saved value and applies it at once only while the group is shown.
 */
package calls.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.debug.Assertions

class VisibilityGroup(private val container: ConstraintLayout, vararg views: View) {
    // Each view's own visibility, applied only while the group is shown
    private val savedVisibilities = views.associateWithTo(mutableMapOf()) { it.visibility }
    private var shown = true

    private fun resolveVisibility(vis: Int): Int = if (shown) vis else View.GONE

    private fun applyShown(shown: Boolean) {
        // Repeated hide or show calls change nothing.
        if (this.shown != shown) {
            this.shown = shown
            savedVisibilities.forEach { (v, vis) ->
                v.visibility = resolveVisibility(vis)
            }
        }
    }

    fun hide() = applyShown(false)
    fun show() = applyShown(true)

    fun setViewVisibility(view: View, vis: Int) {
        Assertions.assertTrue(savedVisibilities.contains(view))
        savedVisibilities[view] = vis
        view.visibility = resolveVisibility(vis)
    }
}
