/*
 * Supplies view holders wrapping a bare View set to GONE, so such rows take no space and show
 * nothing.
 */
package app.participants

import android.view.View
import android.view.ViewGroup

object HiddenViewHolderFactory : ViewHolderFactory {

    override fun createViewHolder(parent: ViewGroup): AnimatedViewHolder {
        return AnimatedViewHolder(View(parent.context).apply {
            visibility = View.GONE
        })
    }
}
