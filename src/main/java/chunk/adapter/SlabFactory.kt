/*
 * Builds row holders from a supplied slab constructor and uses a supplied predicate to decide
 * which items it serves. Each holder binds items by passing them straight to its own slab.
 */
package chunk.adapter

import android.content.Context
import binding.Bindable
import com.evraro.slab.BindableSlab

class SlabFactory(
    private val slabFactory: (Context) -> BindableSlab<*, Any?>,
    private val isForViewTypeDelegate: (Any) -> Boolean
) : SlabEntry {

    private fun bindToSlab(slab: BindableSlab<*, Any?>, item: Any?) {
        slab.bind(item)
    }

    override fun create(context: Context): SlabViewHolder {
        val slab = slabFactory(context)
        return SlabViewHolder(slab, Bindable{ bindToSlab(slab, it) })
    }

    override fun matches(item: Any): Boolean {
        return isForViewTypeDelegate.invoke(item)
    }
}
