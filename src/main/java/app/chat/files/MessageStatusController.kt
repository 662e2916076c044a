package app.chat.files

import android.view.View
import android.view.ViewGroup

/**
 * Holds a timeline message's status-and-time view and can move it into another container (a link
 * preview's content view). Written from its callers UrlPreviewController and TimelineMessageHolder.
 */
class MessageStatusController {
    private var statusView: View? = null

    fun attachStatusView(view: View) {
        statusView = view
    }

    /**
     * Moves the attached status view into the given container; false (nothing moved) when no status
     * view is attached or the container can hold no child.
     */
    fun bindStatusView(container: View): Boolean {
        val status = statusView ?: return false
        val target = container as? ViewGroup ?: return false
        if (status.parent === target) return true
        (status.parent as? ViewGroup)?.removeView(status)
        target.addView(status)
        return true
    }
}
