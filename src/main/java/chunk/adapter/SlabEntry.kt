package chunk.adapter

import android.content.Context

/**
 * One kind of row of a [SlabListBase]: [matches] tells the items it shows, [create] makes a holder for them.
 */
interface SlabEntry {
    fun create(context: Context): SlabViewHolder

    fun matches(item: Any): Boolean
}
