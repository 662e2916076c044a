/*
 * Wraps a ConcatAdapter and forwards RecyclerView adapter calls to it, so an open, subclassable
 * adapter can show several child adapters one after another. Children are added and removed
 * through addAdapter and removeAdapter, while item count, view types, ids, binding and holder
 * lifecycle come from the inner ConcatAdapter. Observer registration is forwarded as well, so
 * notifications raised by children reach listeners registered here, but notify calls made on this
 * wrapper itself do not reach them.
 */
package app.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ConcatAdapter.Config
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.Adapter
import androidx.recyclerview.widget.RecyclerView.Adapter.StateRestorationPolicy
import androidx.recyclerview.widget.RecyclerView.AdapterDataObserver
import androidx.recyclerview.widget.RecyclerView.ViewHolder

open class CompositeAdapter : Adapter<ViewHolder>() {
    /**
     * With view type isolation off, children that return the same view type int are treated as one
     * type and may share holders. ISOLATED_STABLE_IDS lets children reuse the same ids because the
     * inner adapter keeps them apart per child, but each child must report stable ids when added.
     */
    private val concatAdapter = ConcatAdapter(
        ConcatAdapter.Config.Builder()
            .setIsolateViewTypes(false)
            .setStableIdMode(Config.StableIdMode.ISOLATED_STABLE_IDS)
            .build(),
    )

    init {
        // Calls super because the override below forwards to the inner adapter, while RecyclerView
        // reads the stable-id flag from this wrapper.
        super.setHasStableIds(true)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        concatAdapter.onBindViewHolder(holder, position)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        concatAdapter.onBindViewHolder(holder, position, payloads)
    }

    override fun findRelativeAdapterPositionIn(adapter: Adapter<out ViewHolder>, viewHolder: ViewHolder, localPosition: Int): Int =
        concatAdapter.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition)

    override fun getItemCount(): Int =
        concatAdapter.itemCount

    override fun getItemId(position: Int): Long =
        concatAdapter.getItemId(position)

    override fun getItemViewType(position: Int): Int =
        concatAdapter.getItemViewType(position)

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) =
        concatAdapter.onAttachedToRecyclerView(recyclerView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        concatAdapter.onCreateViewHolder(parent, viewType)

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) =
        concatAdapter.onDetachedFromRecyclerView(recyclerView)

    override fun onFailedToRecycleView(holder: ViewHolder): Boolean =
        concatAdapter.onFailedToRecycleView(holder)

    override fun onViewAttachedToWindow(holder: ViewHolder) =
        concatAdapter.onViewAttachedToWindow(holder)

    override fun onViewDetachedFromWindow(holder: ViewHolder) =
        concatAdapter.onViewDetachedFromWindow(holder)

    override fun onViewRecycled(holder: ViewHolder) =
        concatAdapter.onViewRecycled(holder)

    override fun registerAdapterDataObserver(observer: AdapterDataObserver) =
        concatAdapter.registerAdapterDataObserver(observer)

    /**
     * Reaches only the inner adapter; this wrapper keeps the flag set to true in init.
     */
    override fun setHasStableIds(hasStableIds: Boolean) =
        concatAdapter.setHasStableIds(hasStableIds)

    override fun setStateRestorationPolicy(strategy: StateRestorationPolicy) =
        concatAdapter.setStateRestorationPolicy(strategy)

    override fun unregisterAdapterDataObserver(observer: AdapterDataObserver) =
        concatAdapter.unregisterAdapterDataObserver(observer)

    /**
     * Appends the child after those already present; the Boolean comes straight from
     * ConcatAdapter.
     */
    fun addAdapter(adapter: Adapter<*>): Boolean =
        concatAdapter.addAdapter(adapter)

    fun removeAdapter(adapter: Adapter<*>): Boolean =
        concatAdapter.removeAdapter(adapter)
}
