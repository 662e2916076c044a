package app.a11y

import accessibility.NodeInfo
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate

// Exposes the forward/backward scroll actions as down/up and maps them back when performed.
class RecyclerAccessibilityDelegate(
    recyclerView: RecyclerView,
) : RecyclerViewAccessibilityDelegate(recyclerView) {

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: NodeInfo,
    ) {
        super.onInitializeAccessibilityNodeInfo(host, info)

        // Each action is swapped only if the base delegate offered it, so an unscrollable
        // direction stays hidden.
        if (info.actionList.contains(NodeInfo.Action.SCROLL_FORWARD)) {
            info.removeAction(NodeInfo.Action.SCROLL_FORWARD)
            info.addAction(NodeInfo.Action.SCROLL_DOWN)
        }

        if (info.actionList.contains(NodeInfo.Action.SCROLL_BACKWARD)) {
            info.removeAction(NodeInfo.Action.SCROLL_BACKWARD)
            info.addAction(NodeInfo.Action.SCROLL_UP)
        }
    }

    override fun performAccessibilityAction(
        host: View,
        action: Int,
        args: Bundle?,
    ): Boolean {
        // Down and up are not handled directly; they are translated back to forward and backward,
        // which the base delegate performs.
        return when (action) {
            (NodeInfo.Action.SCROLL_DOWN).id -> super.performAccessibilityAction(
                host,
                NodeInfo.Action.SCROLL_FORWARD.id,
                args,
            )

            (NodeInfo.Action.SCROLL_UP).id -> super.performAccessibilityAction(
                host,
                NodeInfo.Action.SCROLL_BACKWARD.id,
                args,
            )

            else -> super.performAccessibilityAction(host, action, args)
        }
    }
}
