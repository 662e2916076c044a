package chunk.adapter

import androidx.recyclerview.widget.RecyclerView
import binding.Bindable
import com.evraro.slab.Slab

/**
 * Binding is delegated, so one holder type serves every kind of slab.
 */
class SlabViewHolder(slab: Slab, private val bindable: Bindable) : RecyclerView.ViewHolder(slab.view), Bindable {

    init {
        // The row's slab follows the row's view: attached while the row is on screen.
        slab.bindLifecycle(null)
    }

    override fun bind(item: Any?) = bindable.bind(item)
}
