package app.view

import android.view.View

/**
 * A built piece of UI: the context it was built with and the root view of what it built.
 */
interface ChatInfoLayout : BrickHost2 {
    val root: View
}
