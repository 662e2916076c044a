package app.chat.files

import android.view.View
import android.view.ViewGroup
import com.yandex.messaging.R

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
        (status.parent as? ViewGroup)?.let { parent ->
            if (homeParent == null) {
                homeParent = parent
                homeIndex = parent.indexOfChild(status)
            }
            parent.removeView(status)
        }
        target.addView(status)
        return true
    }

    // Where the status view stood before a preview took it in, to put it back there.
    private var homeParent: ViewGroup? = null
    private var homeIndex = -1

    /**
     * Takes the given status view out of the container that took it in (a link preview's content)
     * and puts it back where it stood; nothing when it was never moved.
     */
    fun removeView(view: View) {
        val home = homeParent ?: return
        if (view.parent === home) return
        (view.parent as? ViewGroup)?.removeView(view)
        home.addView(view, homeIndex.coerceIn(-1, home.childCount))
        homeParent = null
        homeIndex = -1
    }

    /**
     * Marks the status view selected: a row drawn without a bubble (emoji alone) shows its status
     * and time on the selected state's own background.
     */
    fun select() {
        statusView?.isSelected = true
    }

    fun deselect() {
        statusView?.isSelected = false
    }

    /**
     * The row shows no text (its media alone, as a gallery without a caption): the status view is
     * marked activated, to sit over the media on the activated state's own background.
     */
    fun onTextHidden() {
        statusView?.isActivated = true
    }

    fun onTextShown() {
        statusView?.isActivated = false
    }

    /** The widest a message bubble may be, in pixels (`timeline_message_max_width`); 0 before a status view is attached. */
    fun maxBubbleWidth(): Int =
        statusView?.resources?.getDimensionPixelSize(R.dimen.timeline_message_max_width) ?: 0
}
