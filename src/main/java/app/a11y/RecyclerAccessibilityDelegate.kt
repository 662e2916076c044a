/*
 * Replaces the generic forward and backward scroll actions on a RecyclerView's node with down and
 * up actions. When a service performs down or up, the matching forward or backward id is passed to
 * the superclass, so the list scrolls as it did before.
 */
package app.a11y

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

// Exposes the forward/backward scroll actions as down/up and maps them back when performed.
class RecyclerAccessibilityDelegate(
    recyclerView: RecyclerView,
) : RecyclerViewAccessibilityDelegate(recyclerView) {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: AccessibilityNodeInfoCompat,
    ) {
        // Super must run first so the action list already holds the scroll actions RecyclerView
        // offers for the current position.
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Each swap happens only if the action is present, so a list that cannot scroll backward
        // exposes down but not up.
        if (info.actionList.contains(AccessibilityActionCompat.ACTION_SCROLL_FORWARD)) {
            info.removeAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD)
            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN)
        }

        if (info.actionList.contains(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD)) {
            info.removeAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD)
            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP)
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?,
    ): Boolean {
        return when (action) {
            (AccessibilityActionCompat.ACTION_SCROLL_DOWN).id -> super.performAccessibilityAction(
                host,
                AccessibilityActionCompat.ACTION_SCROLL_FORWARD.id,
                args,
            )

            (AccessibilityActionCompat.ACTION_SCROLL_UP).id -> super.performAccessibilityAction(
                host,
                AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.id,
                args,
            )

            else -> super.performAccessibilityAction(host, action, args)
        }
    }
}
