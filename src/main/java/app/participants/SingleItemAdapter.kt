/*
 * Adapter with exactly one item of a fixed view type, or none when hidden. Holders come from the
 * factory and must be AnimatedViewHolder, because attach and detach are forwarded to them. An
 * optional callback is notified on every attach until it is cleared.
 */
package app.participants

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class SingleItemAdapter(
    private val viewType: Int,
    private val viewHolderFactory: ViewHolderFactory,
    private var attachCallback: AttachCallback?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var visible: Boolean = true

    init {
        setHasStableIds(true)
    }

    /**
     * The count is 1 while visible is true and 0 otherwise.
     */
    override fun getItemCount() = if (visible) 1 else 0

    /**
     * The stable id is the view type, so viewType 7 gives id 7L for the single item.
     */
    override fun getItemId(position: Int) = getItemViewType(position).toLong()

    override fun getItemViewType(position: Int) = viewType

    /**
     * Nothing is bound here; the holder's content comes entirely from the factory.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        viewHolderFactory.createViewHolder(parent)

    /**
     * The cast throws if the factory returns a holder that is not an AnimatedViewHolder.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as AnimatedViewHolder).onAttach()
        // The callback runs after the holder's own onAttach, on every attach.
        attachCallback?.onAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as AnimatedViewHolder).onDetach()
    }

    /**
     * After this call, attaches still run the holder hooks but no longer notify any callback.
     */
    fun clearAttachCallback() {
        attachCallback = null
    }

    interface AttachCallback {
        fun onAttached()
    }
}
