package accordion

import android.view.View
import android.view.ViewGroup

/**
 * An expandable section: its container, and the views shown expanded and collapsed.
 */
interface Accordion {
    val container: ViewGroup
    val expandedView: View
    val collapsedView: View
}
