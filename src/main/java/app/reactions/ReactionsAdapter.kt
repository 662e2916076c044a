/*
 * Shows reactions in a RecyclerView, one ReactionViewHolder per FullReactionInfo, and passes each
 * click out through onClickAction as a reaction id and a selected flag. updateReactions replaces
 * the whole list and redraws every row. Each holder gets the reactions host from HostResolver when
 * it is created.
 */
package app.reactions

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.images.ImageManager
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.FullReactionInfo
import messenger.hosts.HostResolver
import javax.inject.Inject

class ReactionsAdapter @Inject constructor(
    private val imageManager: ImageManager,
    private val hostEnvironmentProvider: HostResolver
): RecyclerView.Adapter<ReactionViewHolder>() {
    /**
     * This must be set before the first click, because each holder reads the value current at
     * that moment.
     */
    lateinit var onClickAction: (Int, Boolean) -> Unit
    private val reactions = mutableListOf<FullReactionInfo>()

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not seen. An empty list clears the view.
     */
    fun updateReactions(newReactions: List<FullReactionInfo>) {
        reactions.clear()
        reactions.addAll(newReactions)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return reactions.size
    }

    override fun onBindViewHolder(holder: ReactionViewHolder, position: Int) {
        // position indexes the list most recently given to updateReactions.
        holder.bind(reactions[position])
    }

    /**
     * Holders call the click action current at the moment of the click.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReactionViewHolder {
        return ReactionViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.msg_vh_reaction_chooser,
                parent,
                false
            ),
            imageManager,
            hostEnvironmentProvider.getReactionsHost(),
            { id, selected -> onClickAction(id, selected) }
        )
    }
}
