/*
 * Shows a list of user-id suggestions in a RecyclerView and diffs each new list against the
 * previous one. setUserIds stores the ids for binding and passes them to the inner DiffCallback.
 * DiffCallback keeps copies of the last two lists, computes the difference and dispatches inserts,
 * removals and moves to this adapter. Every view holder gets the same injected display, status,
 * badge and toggle dependencies, plus its own OrgIdListener wrapping the click lambda.
 */
package mentions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.admins.ParticipantsUseCase
import app.statuses.ObserveUserStatusUseCase2
import app.ui.util.ViewInflater
import app.cynolia.ActiveGapWorkflowResolver
import com.yandex.messaging.R
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import dagger.Lazy
import app.config.parsing.LegacyFlagExperiment
import listeners.OrgIdListener

internal class MentionSuggestAdapter(
    private val displayUserObservable: UserDisplayNameProvider,
    private val calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
    private val statusesFeatureToggle: Lazy<LegacyFlagExperiment>,
    private val getUserBadgesUseCase: ParticipantsUseCase,
    private val clickListener: (String) -> Unit
) :
    RecyclerView.Adapter<MentionSuggestViewHolder>() {
    /**
     * The list that bindItem reads; it must match the diff's new list so that dispatched positions
     * are valid.
     */
    private var items: List<String> = emptyList()
    private val diffCallback = DiffCallback()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: MentionSuggestViewHolder, position: Int) {
        bindItem(holder, position)
    }

    /**
     * position must be within items, or the lookup throws.
     */
    fun bindItem(holder: MentionSuggestViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * A new OrgIdListener is created for each holder, all wrapping the same click lambda.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MentionSuggestViewHolder {
        return MentionSuggestViewHolder(
            ViewInflater.inflate(parent, R.layout.msg_vh_mention_suggest_item_view),
            displayUserObservable,
            calcCurrentUserWorkflowUseCase,
            getDisplayUserStatusUseCase,
            getUserBadgesUseCase,
            statusesFeatureToggle,
            OrgIdListener(clickListener)
        )
    }

    fun setUserIds(userIds: List<String>) {
        // items is assigned before the diff is dispatched, so any bind it triggers reads the new
        // ids.
        items = userIds
        diffCallback.submitList(userIds)
    }

    private inner class DiffCallback : DiffUtil.Callback() {
        private var newList: List<String> = emptyList()
        private var oldList: List<String> = emptyList()

        /**
         * Identity and contents are both plain id equality, so an id that stays in the list is
         * never reported as changed.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun getOldListSize(): Int {
            return oldList.size
        }

        // The previous new list becomes the old one, then the diff is pushed to the adapter.
        fun submitList(newList: List<String>) {
            oldList = this.newList
            // Copying keeps a later change to the caller's list from altering the next comparison.
            // On the first call the old list is empty, so every id is dispatched as an insert.
            this.newList = ArrayList(newList)
            DiffUtil.calculateDiff(this).dispatchUpdatesTo(this@MentionSuggestAdapter)
        }
    }
}
