/*
 * RecyclerView holder with no-op attach and detach hooks, which SingleItemAdapter calls and
 * subclasses override.
 */
package app.participants

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class AnimatedViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun onAttach() {}

    open fun onDetach() {}
}
