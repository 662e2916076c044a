package app.di.timeline

import android.view.View
import android.widget.LinearLayout

/** Several pair listeners as one: each gets every pair of views. */
class AnchorGroup(private vararg val anchors: PairViewListener) : PairViewListener {
    override fun onViewPair(first: View, second: View) {
        anchors.forEach { it.onViewPair(first, second) }
    }

    fun applyTo(messageContainerAndActions: LinearLayout, messageContainer: View) {
        anchors.forEach { it.onViewPair(messageContainerAndActions, messageContainer) }
    }
}
