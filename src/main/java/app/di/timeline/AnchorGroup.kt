package app.di.timeline

import android.view.View
import android.widget.LinearLayout

class AnchorGroup(private vararg val anchors: PairViewListener) {
    fun applyTo(messageContainerAndActions: LinearLayout, messageContainer: View) {
        anchors.forEach { it.onViewPair(messageContainerAndActions, messageContainer) }
    }
}
