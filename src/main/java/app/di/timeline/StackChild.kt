/*
 * Contract for a decoration stacked by a parent listener: each child holds a ChildLink, which
 * reports offset changes and carries the child's touch listener.
 */
package app.di.timeline

import android.view.View

interface StackChild {

    class ChildLink(
        private val child: StackChild,
        private var parent: ItemActionListener
    ) {

        var touchListener: View.OnTouchListener? = null

        var offset = 0
            set(value) {
                // Equal values return early, so the parent hears only real changes.
                if (field == value) {
                    return
                }
                field = value
                parent.onItemAction(child, value)
            }
    }

    fun getAttachment(): ChildLink?
    fun setAttachment(link: ChildLink?)

    fun getExtraSize(): Int?
    fun setSpacing(spacing: Int)

    fun attachTo(index: Int, parent: ItemActionListener) {
        setAttachment(ChildLink(this, parent))
    }
}
