/*
 * Presents the user-suggestion guids as a single carousel row, or as no row when the array is
 * empty. setGuids compares the old and new arrays and sends the matching insert, remove or change
 * notification for position 0.
 */
package app.globalsearch

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.R
import javax.inject.Inject

class SuggestionsAdapter @Inject constructor(private val viewHolderFactory: SearchViewHolderFactory2) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var guids = emptyArray<String>()

    fun setGuids(value: Array<String>) {
        // An array with identical contents, including empty to empty, triggers no notification.
        if (guids.contentEquals(value)) {
            return
        }
        val wasEmpty = guids.size == 0
        val isEmpty = value.size == 0
        guids = value
        // Example traces: [] to [a,b] inserts row 0, [a] to [] removes it, and [a] to [b] changes
        // it.
        when {
            wasEmpty && !isEmpty -> {
                notifyItemInserted(0)
            }
            !wasEmpty && isEmpty -> {
                notifyItemRemoved(0)
            }
            !wasEmpty -> {
                notifyItemChanged(0)
            }
        }
    }

    override fun getItemCount(): Int {
        return if (guids.isEmpty()) 0 else 1
    }

    override fun getItemViewType(position: Int): Int {
        // A single view type, because there is at most one row.
        return R.layout.msg_vh_item_users_suggestion_search
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindViewHolder((holder as UsersSuggestionBrick), position)
    }

    fun bindViewHolder(holder: UsersSuggestionBrick, @Suppress("UNUSED_PARAMETER") position: Int) {
        // Position is ignored; the one holder receives the whole array.
        holder.updateGuids(guids)
    }

    override fun onCreateViewHolder(parent: ViewGroup, @Suppress("UNUSED_PARAMETER") viewType: Int): UsersSuggestionBrick {
        return viewHolderFactory.createCarouselViewHolder(parent)
    }
}
